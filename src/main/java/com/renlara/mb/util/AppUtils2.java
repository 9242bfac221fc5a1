/*
 * Static helpers shared by the app's screens: they build a device identifier from platform IDs,
 * sign a string built from rotated input, wipe the session, and run a family of handlers that
 * inspect a server response and either let the caller continue or react on screen. Each response
 * handler follows the same path: a marker check, a JSON parse, a read of a type field, then a
 * branch on that type. The handler returns true when the caller may go on, and false after it has
 * shown a toast, dialog or screen. Any exception inside a handler is caught and shown as a notice
 * dialog. finishWithToast, showErrorDialog and logout first call clearSession, which resets fields
 * on the shared SessionManager singleton.
 */
package com.renlara.mb.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import app.ui.NoticeActivity;
import app.ui.SessionManager;
import app.ui.SplashActivity;

import com.crypto.sign.Signer;
import com.renlara.mb.R;
import com.renlara.mb.component.ConfirmDialog;
import com.renlara.mb.component.NoticeDialog;

import io.codec.StringTableDecoder;

import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AppUtils2 {
    /**
     * The private constructor means the class is only used through its static members.
     */
    private AppUtils2() {}

    /**
     * Picks an ID source by API level. On 29 and above it reads a Settings.Secure value. Below 29,
     * on 23 or above without a runtime permission, it uses a fixed decoded value. Otherwise it
     * asks TelephonyManager, falling back to Settings.Secure when no telephony ID is reported. It
     * returns null for a missing or blank ID, and otherwise the ID plus a suffix, uppercased.
     */
    public static final String deviceId(Context context) {
        String id = null;
        if (Build.VERSION.SDK_INT >= 29) {
            id = Settings.Secure.getString(context.getContentResolver(), StringTableDecoder.decodeString(10018));
        } else {
            TelephonyManager tMgr = (TelephonyManager) context.getSystemService(StringTableDecoder.decodeString(10019));
            // checkSelfPermission exists only from API 23; below that, permissions are granted at
            // install time, so the telephony path is taken directly.
            if (Build.VERSION.SDK_INT >= 23 && context.checkSelfPermission(StringTableDecoder.decodeString(10020)) != PackageManager.PERMISSION_GRANTED) {
                id = StringTableDecoder.decodeString(10021);
            } else {
                assert tMgr != null;
                // The null check on getDeviceId gates both branches below, so on API 26 and above
                // getImei is tried only when getDeviceId returned a value.
                if (tMgr.getDeviceId() != null) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        id = tMgr.getImei();
                    } else {
                        id = tMgr.getDeviceId();
                    }
                } else {
                    id = Settings.Secure.getString(context.getContentResolver(), StringTableDecoder.decodeString(10022));
                }
            }
        }
        // A null or whitespace-only ID gives null rather than the bare suffix, so callers such as
        // logCrash must accept a null result.
        if (id == null || id.trim().length() == 0) {
            return null;
        }
        // The suffix is appended before uppercasing, so it is uppercased too; for example an ID of
        // a1b2 becomes A1B2 followed by the uppercased suffix.
        return (id + StringTableDecoder.decodeString(10023)).toUpperCase();
    }

    public static String identity(String signature) {
        return signature;
    }

    /**
     * Builds a string from baseUrl plus the last input2 characters of input and then its first
     * input2 characters. It optionally digests that string, then signs it. input2 must lie between
     * 0 and input.length(), or substring throws StringIndexOutOfBoundsException. Example: input
     * abcdef with input2 = 2 gives baseUrl + "ef" + "ab". With input2 = 0 only baseUrl remains;
     * with input2 equal to the length, input appears twice.
     */
    public static String buildSignedUrl(String baseUrl, String input, String input1, int input2, boolean value) {
        // When value is true the built string goes through InputValidator.digest first; when it is
        // false the raw concatenation is signed.
        if (value) {
            input = InputValidator.digest(baseUrl + input.substring(input.length() - input2) + input.substring(0, input2));
        }
        else {
            input = baseUrl + input.substring(input.length() - input2) + input.substring(0, input2);
        }
        // input1 is passed as the first argument and the built string as the second; swapping them
        // changes the signature.
        return Signer.sign(input1, input);
    }

    /**
     * Resets nine SessionManager fields to null. Because SessionManager is a singleton, every
     * screen sees the cleared values from here on.
     */
    private static void clearSession() {
        SessionManager.getInstance().setTimestamp(null);
        SessionManager.getInstance().setLanguage(null);
        SessionManager.getInstance().setTimezone(null);
        SessionManager.getInstance().setRegion(null);
        SessionManager.getInstance().setCarrier(null);
        SessionManager.getInstance().setNetwork(null);
        SessionManager.getInstance().setImei(null);
        SessionManager.getInstance().setAndroidId(null);
        SessionManager.getInstance().setManufacturer(null);
    }

    /**
     * Clears the session before navigating, so the splash screen starts with empty session fields.
     * The current activity is finished after the launch call.
     */
    public static void logout(final Activity activity) {
        clearSession();
        Intent intent = new Intent(activity.getApplicationContext(), SplashActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK.
        // Combined, they remove every activity in the task, so Back cannot return to a screen from
        // before logout.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Clears the session and shows the text as a long toast. It then finishes the activity with
     * RESULT_OK and a result intent carrying one extra, which the caller receives in
     * onActivityResult.
     */
    public static void finishWithToast(final Activity activity, String text) {
        clearSession();
        // The toast is built on the application context, so it is not tied to the activity that
        // finishes a few lines below.
        Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_LONG).show();
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(StringTableDecoder.decodeString(10133), StringTableDecoder.decodeString(10134));
        // setResult must come before finish(); a result set after finishing is not delivered to
        // the caller.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Passes the device ID, which may be null, and then msg to the shared FirebaseCrashlytics
     * instance.
     */
    public static void logCrash(Context context, String msg) {
        String id = AppUtils2.deviceId(context);
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().b(id);
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().a(msg);
    }

    /**
     * Returns true when the caller may continue and false when this method has reacted. The
     * reaction is a toast and finish, a notice dialog, or NoticeActivity started for result.
     * response must not be null, because the catch block reads it again.
     */
    public static boolean handleResponse(final String response, final Activity activity) {
        try {
            // A response with neither the marker nor Constants.rejectedPage returns true at once.
            // If a rejected page is not valid JSON, the parse below throws, and the catch block
            // shows Constants.blockedMessage instead of the default text.
            if (response.indexOf(StringTableDecoder.decodeString(10024)) >= 0 || response.contains(Constants.rejectedPage)) {
                if (response.equalsIgnoreCase(StringTableDecoder.decodeString(10025))) {
                    return true;
                }
                // new JSONObject throws JSONException for non-JSON text, which is handled by the
                // catch block below.
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has(StringTableDecoder.decodeString(10026))) {
                    String stringResponse = jsonObject.getString(StringTableDecoder.decodeString(10027));
                    // getString throws JSONException when its key is absent, so a response with a
                    // type but no message ends in the catch dialog.
                    String message = jsonObject.getString(StringTableDecoder.decodeString(10028));
                    // Type comparisons ignore case, so a type in any letter case selects the same
                    // branch.
                    if (stringResponse.equalsIgnoreCase(StringTableDecoder.decodeString(10029)) || stringResponse.equalsIgnoreCase(StringTableDecoder.decodeString(10030))) {
                        AppUtils2.finishWithToast(activity, message);
                    } else if (stringResponse.equalsIgnoreCase(StringTableDecoder.decodeString(10031)) || stringResponse.equalsIgnoreCase(StringTableDecoder.decodeString(10032))) {
                        NoticeDialog dialog = new NoticeDialog(activity);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        dialog.titleText.setText(StringTableDecoder.decodeString(10033));
                        dialog.messageText.setText(message);
                    } else {
                        // Any other type opens NoticeActivity. Request code 1 lets the caller
                        // match the result in onActivityResult.
                        Intent intent = new Intent(activity, NoticeActivity.class);
                        intent.putExtra(StringTableDecoder.decodeString(10034), message);
                        // Unlike the other comparisons, this one uses equals and is
                        // case-sensitive.
                        if (stringResponse.equals(StringTableDecoder.decodeString(10035))) {
                            intent.putExtra(StringTableDecoder.decodeString(10036), StringTableDecoder.decodeString(10037));
                        }
                        activity.startActivityForResult(intent, 1);
                    }
                    return false;
                }
                // The marker matched but the type field is missing, so the response is treated as
                // one the caller may continue with.
                return true;
            }
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            String message = StringTableDecoder.decodeString(10038);
            if (response.contains(Constants.rejectedPage)) {
                message = Constants.blockedMessage;
            }
            NoticeDialog dialog = new NoticeDialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            dialog.titleText.setText(StringTableDecoder.decodeString(10039));
            dialog.messageText.setText(message);
            return false;
        }
    }

    /**
     * Works like handleResponse, but a missing message field falls back to a StringStore lookup
     * keyed by the type. One type goes to showErrorDialog. Two types return true only when state
     * matches a given value, so the caller continues just for that pairing. Any other type gets a
     * generic notice dialog.
     */
    public static boolean handleResponseWithState(final String response, final Activity activity, final String state) {
        StringTableDecoder.decodeString(10057);
        try {
            if (response.indexOf(StringTableDecoder.decodeString(10058)) >= 0 || response.contains(Constants.rejectedPage)) {
                if (response.equalsIgnoreCase(StringTableDecoder.decodeString(10059))) {
                    return true;
                }
                StringTableDecoder.decodeString(10060);
                StringTableDecoder.decodeString(10061);
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has(StringTableDecoder.decodeString(10062))) {
                    String stringResponse = jsonObject.getString(StringTableDecoder.decodeString(10063));
                    String message;
                    if (jsonObject.has(StringTableDecoder.decodeString(10064))) {
                        message = jsonObject.getString(StringTableDecoder.decodeString(10065));
                    } else {
                        // The type string itself is the lookup key, so a type unknown to
                        // StringStore depends on what StringStore.getString returns for it.
                        message = StringStore.get().getString(stringResponse);
                    }
                    if (stringResponse.equalsIgnoreCase(StringTableDecoder.decodeString(10066)) || stringResponse.equalsIgnoreCase(StringTableDecoder.decodeString(10067))) {
                        AppUtils2.finishWithToast(activity, message);
                    } else if (stringResponse.equalsIgnoreCase(StringTableDecoder.decodeString(10068))) {
                        AppUtils2.showErrorDialog(activity, message);
                    } else if (stringResponse.equalsIgnoreCase(StringTableDecoder.decodeString(10069))) {
                        NoticeDialog noticeDialog = new NoticeDialog(activity);
                        noticeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        noticeDialog.show();
                        noticeDialog.titleText.setText(StringTableDecoder.decodeString(10070));
                        noticeDialog.messageText.setText(message);
                    } else if (stringResponse.equalsIgnoreCase(StringTableDecoder.decodeString(10071)) && state.equals(StringTableDecoder.decodeString(10072))) {
                        return true;
                    } else if (stringResponse.equalsIgnoreCase(StringTableDecoder.decodeString(10073)) && state.equals(StringTableDecoder.decodeString(10074))) {
                        return true;
                    } else {
                        NoticeDialog noticeDialog2 = new NoticeDialog(activity);
                        noticeDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        noticeDialog2.show();
                        noticeDialog2.titleText.setText(StringTableDecoder.decodeString(10075));
                        noticeDialog2.messageText.setText(message);
                    }
                    return false;
                }
                return true;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            String message = StringTableDecoder.decodeString(10076);
            if (response.contains(Constants.rejectedPage)) {
                message = Constants.blockedMessage;
            }
            NoticeDialog dialog = new NoticeDialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            dialog.titleText.setText(StringTableDecoder.decodeString(10077));
            dialog.messageText.setText(message);
            return false;
        }
    }

    /**
     * Follows the same path as handleResponseWithState, with a StringStore fallback for the
     * message and no state-dependent branches. Two types lead to showErrorDialog, and all
     * unmatched types get a notice dialog.
     */
    public static boolean handleResponseAlt(final String response, final Activity activity) {
        try {
            if (response.indexOf(StringTableDecoder.decodeString(10040)) >= 0 || response.contains(Constants.rejectedPage)) {
                if (response.equalsIgnoreCase(StringTableDecoder.decodeString(10041))) {
                    return true;
                }
                StringTableDecoder.decodeString(10042);
                StringTableDecoder.decodeString(10043);
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has(StringTableDecoder.decodeString(10044))) {
                    String type = jsonObject.getString(StringTableDecoder.decodeString(10045));
                    String message;
                    if (jsonObject.has(StringTableDecoder.decodeString(10046))) {
                        message = jsonObject.getString(StringTableDecoder.decodeString(10047));
                    } else {
                        message = StringStore.get().getString(type);
                    }
                    if (type.equalsIgnoreCase(StringTableDecoder.decodeString(10048)) || type.equalsIgnoreCase(StringTableDecoder.decodeString(10049))) {
                        AppUtils2.finishWithToast(activity, message);
                    } else if (type.equalsIgnoreCase(StringTableDecoder.decodeString(10050)) || type.equalsIgnoreCase(StringTableDecoder.decodeString(10051))) {
                        AppUtils2.showErrorDialog(activity, message);
                    } else if (type.equalsIgnoreCase(StringTableDecoder.decodeString(10052))) {
                        NoticeDialog dialog = new NoticeDialog(activity);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        dialog.titleText.setText(StringTableDecoder.decodeString(10053));
                        dialog.messageText.setText(message);
                    } else {
                        NoticeDialog dialog2 = new NoticeDialog(activity);
                        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog2.show();
                        dialog2.titleText.setText(StringTableDecoder.decodeString(10054));
                        dialog2.messageText.setText(message);
                    }
                    return false;
                }
                return true;
            }
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            String message = StringTableDecoder.decodeString(10055);
            // The null check lets a null response reach the default-message dialog. The
            // NullPointerException from indexOf lands in this catch block, which does not throw
            // again here.
            if (response != null && response.contains(Constants.rejectedPage)) {
                message = Constants.blockedMessage;
            }
            NoticeDialog dialog = new NoticeDialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            dialog.titleText.setText(StringTableDecoder.decodeString(10056));
            dialog.messageText.setText(message);
            return false;
        }
    }

    /**
     * Applies at most one substring replacement. The first marker is checked before the second, so
     * input that contains both only gets the first replacement; input that contains neither comes
     * back unchanged. input must not be null.
     */
    public static String normalizeUrl(String input) {
        String s = StringTableDecoder.decodeString(10137);
        String s2 = StringTableDecoder.decodeString(10138);
        if (input.contains(s)) {
            // String.replace substitutes every occurrence of the target, not just the first.
            input = input.replace(StringTableDecoder.decodeString(10139), StringTableDecoder.decodeString(10140));
        } else if (input.contains(s2)) {
            input = input.replace(StringTableDecoder.decodeString(10141), StringTableDecoder.decodeString(10142));
        }
        return input;
    }

    /**
     * Clears the session before showing the dialog, so the session is already empty while the
     * message is displayed. The OK button's handling is delegated to ErrorDialogClickListener,
     * which receives the activity.
     */
    public static void showErrorDialog(Activity activity, String message) {
        clearSession();
        NoticeDialog dialog = new NoticeDialog(activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Touching outside the dialog does not dismiss it, so the OK button with its listener is
        // the intended way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.titleText.setText(StringTableDecoder.decodeString(10135));
        dialog.messageText.setText(message);
        dialog.okButton.setOnClickListener(new ErrorDialogClickListener(activity));
    }

    /**
     * Like handleResponseWithState, with relId taking the place of state in the two pass-through
     * branches. One extra type shows a ConfirmDialog. The dialog's cancel button opens
     * LoginActivity through LoginClickListener, and its confirm button sets a SessionManager flag
     * through DismissClickListener.
     */
    public static boolean handleResponseWithUser(final String response, final Activity activity, final String relId) {
        StringTableDecoder.decodeString(10089);
        try {
            if (response.indexOf(StringTableDecoder.decodeString(10090)) >= 0 || response.contains(Constants.rejectedPage)) {
                if (response.equalsIgnoreCase(StringTableDecoder.decodeString(10091))) {
                    return true;
                }
                StringTableDecoder.decodeString(10092);
                StringTableDecoder.decodeString(10093);
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has(StringTableDecoder.decodeString(10094))) {
                    String stringResponse = jsonObject.getString(StringTableDecoder.decodeString(10095));
                    String message;
                    if (jsonObject.has(StringTableDecoder.decodeString(10096))) {
                        message = jsonObject.getString(StringTableDecoder.decodeString(10097));
                    } else {
                        message = StringStore.get().getString(stringResponse);
                    }
                    if (stringResponse.equalsIgnoreCase(StringTableDecoder.decodeString(10098)) || stringResponse.equalsIgnoreCase(StringTableDecoder.decodeString(10099))) {
                        AppUtils2.finishWithToast(activity, message);
                    } else if (stringResponse.equalsIgnoreCase(StringTableDecoder.decodeString(10100))) {
                        AppUtils2.showErrorDialog(activity, message);
                    } else if (stringResponse.equalsIgnoreCase(StringTableDecoder.decodeString(10101))) {
                        NoticeDialog noticeDialog = new NoticeDialog(activity);
                        noticeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        noticeDialog.show();
                        noticeDialog.titleText.setText(StringTableDecoder.decodeString(10102));
                        noticeDialog.messageText.setText(message);
                    } else if (stringResponse.equalsIgnoreCase(StringTableDecoder.decodeString(10103)) && relId.equals(StringTableDecoder.decodeString(10104))) {
                        return true;
                    } else if (stringResponse.equalsIgnoreCase(StringTableDecoder.decodeString(10105)) && relId.equals(StringTableDecoder.decodeString(10106))) {
                        return true;
                    } else if (stringResponse.equalsIgnoreCase(StringTableDecoder.decodeString(10107))) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        confirmDialog.show();
                        confirmDialog.messageText.setText(StringTableDecoder.decodeString(10108));
                        confirmDialog.titleText.setText(R.string.l7);
                        // Making the dialog non-cancelable forces a choice of one of its two
                        // buttons. LoginClickListener sets it back to cancelable when it runs.
                        confirmDialog.setCancelable(false);
                        confirmDialog.cancelButton.setOnClickListener(new LoginClickListener(confirmDialog, activity));
                        confirmDialog.confirmButton.setOnClickListener(new DismissClickListener(confirmDialog));
                    } else {
                        NoticeDialog noticeDialog2 = new NoticeDialog(activity);
                        noticeDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        noticeDialog2.show();
                        noticeDialog2.titleText.setText(StringTableDecoder.decodeString(10109));
                        noticeDialog2.messageText.setText(message);
                    }
                    return false;
                }
                return true;
            }
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            String message = StringTableDecoder.decodeString(10110);
            if (response.contains(Constants.rejectedPage)) {
                message = Constants.blockedMessage;
            }
            NoticeDialog dialog = new NoticeDialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            dialog.titleText.setText(StringTableDecoder.decodeString(10111));
            dialog.messageText.setText(message);
            return false;
        }
    }

    /**
     * Subtracts epoch milliseconds and converts with TimeUnit, which truncates toward zero.
     * Example: 36 hours (129,600,000 ms) gives 1, and a finish 36 hours before start gives -1.
     * Days are counted as fixed 24-hour spans, not calendar dates.
     */
    public static long daysBetween(Date start, Date finish) {
        long diff = finish.getTime() - start.getTime();
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    private static Calendar calendar = Calendar.getInstance();
    private static Calendar otherCalendar = Calendar.getInstance();

    /**
     * Returns true only if the string parses as a URL and also converts to a URI. A null string or
     * an unknown protocol fails in the URL constructor.
     */
    public static boolean isValidUrl(String url) {
        try {
            URL url1 = new URL(url);
            url1.toURI();
            return true;
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * Same flow as handleResponseWithUser, without the relId branches. Its confirm dialog wires
     * the cancel button to RegisterClickListener and the confirm button to ConfirmClickListener,
     * which sets a different SessionManager flag. A null response is handled in the catch block.
     */
    public static boolean handleResponseWithDialog(final String response, final Activity activity) {
        try {
            if (response.indexOf(StringTableDecoder.decodeString(10112)) >= 0 || response.contains(Constants.rejectedPage)) {
                if (response.equalsIgnoreCase(StringTableDecoder.decodeString(10113))) {
                    return true;
                }
                StringTableDecoder.decodeString(10114);
                StringTableDecoder.decodeString(10115);
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has(StringTableDecoder.decodeString(10116))) {
                    String type = jsonObject.getString(StringTableDecoder.decodeString(10117));
                    String message;
                    if (jsonObject.has(StringTableDecoder.decodeString(10118))) {
                        message = jsonObject.getString(StringTableDecoder.decodeString(10119));
                    } else {
                        message = StringStore.get().getString(type);
                    }
                    if (type.equalsIgnoreCase(StringTableDecoder.decodeString(10120)) || type.equalsIgnoreCase(StringTableDecoder.decodeString(10121))) {
                        AppUtils2.finishWithToast(activity, message);
                    } else if (type.equalsIgnoreCase(StringTableDecoder.decodeString(10122)) || type.equalsIgnoreCase(StringTableDecoder.decodeString(10123))) {
                        AppUtils2.showErrorDialog(activity, message);
                    } else if (type.equalsIgnoreCase(StringTableDecoder.decodeString(10124))) {
                        NoticeDialog noticeDialog = new NoticeDialog(activity);
                        noticeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        noticeDialog.show();
                        noticeDialog.titleText.setText(StringTableDecoder.decodeString(10125));
                        noticeDialog.messageText.setText(message);
                    } else if (type.equalsIgnoreCase(StringTableDecoder.decodeString(10126))) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        confirmDialog.show();
                        confirmDialog.messageText.setText(StringTableDecoder.decodeString(10127));
                        confirmDialog.titleText.setText(R.string.l7);
                        confirmDialog.setCancelable(false);
                        confirmDialog.cancelButton.setOnClickListener(new RegisterClickListener(confirmDialog, activity));
                        confirmDialog.confirmButton.setOnClickListener(new ConfirmClickListener(confirmDialog));
                    } else {
                        NoticeDialog noticeDialog2 = new NoticeDialog(activity);
                        noticeDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        noticeDialog2.show();
                        noticeDialog2.titleText.setText(StringTableDecoder.decodeString(10128));
                        noticeDialog2.messageText.setText(message);
                    }
                    return false;
                }
                return true;
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            StringTableDecoder.decodeString(10129);
            StringTableDecoder.decodeString(10130);
            String defMsg = StringTableDecoder.decodeString(10131);
            // Guarding against null means a null response shows the default message, not a second
            // NullPointerException from inside the catch block.
            if (response != null && response.contains(Constants.rejectedPage)) {
                defMsg = Constants.blockedMessage;
            }
            NoticeDialog alert = new NoticeDialog(activity);
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alert.show();
            alert.titleText.setText(StringTableDecoder.decodeString(10132));
            alert.messageText.setText(defMsg);
            return false;
        }
    }
}
