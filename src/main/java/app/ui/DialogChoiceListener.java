/*
 * Opens the camera or the gallery for MemberFormActivity, depending on which dialog item was
 * chosen.
 */
package app.ui;

import android.content.DialogInterface;

final class DialogChoiceListener implements DialogInterface.OnClickListener {

	final MemberFormActivity owner;
	final CharSequence[] displayItems;

	DialogChoiceListener(MemberFormActivity owner, CharSequence[] displayItems) {
		this.owner = owner;
		this.displayItems = displayItems;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Items are matched by their display text, not their index, so an item matching neither
		// decoded string does nothing.
		if (displayItems[which].equals(io.codec.StringTableDecoder.decodeString(411))) {
			MemberFormActivity.openCamera(owner);
		} else if (displayItems[which].equals(io.codec.StringTableDecoder.decodeString(412))) {
			MemberFormActivity.openGallery(owner);
		}
	}
}
