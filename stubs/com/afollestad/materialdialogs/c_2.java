// Stand-in for material-dialogs' DialogAction (the library is not served here), under the name the code
// uses: which button of an h (MaterialDialog) was pressed.
package com.afollestad.materialdialogs;

public enum c_2 {
    POSITIVE,
    NEGATIVE
}
