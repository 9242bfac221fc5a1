/*
 * Runs one HTTP request through StringCodec.executeRequest on a background thread while a
 * non-cancelable dialog shows a message. Every outcome, failures included, becomes a result
 * string. The caller passes the request text, a method code and optionally an extra integer to
 * execute. onPostExecute dismisses the dialog and hands the string, plus that integer when one was
 * given, to the callback.
 */
package app.ui;

import static io.codec.StringTableDecoder.decodeString;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;

import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.apache.a.b.f_2;

import com.renlara.mb.component.ProgressDialog2;

public final class RequestTask extends AsyncTask {

    /**
     * Text shown in the dialog: a decodeString default, or customMessage in the three-argument
     * constructor.
     */
    private String message;
    private Callback<Object> callback;
    /**
     * When true, onPreExecute shows no dialog and dialog stays null, which onPostExecute checks
     * before dismissing.
     */
    private boolean dialogHidden;
    private ProgressDialog2 dialog;
    private Context context;
    /**
     * Set from an optional third execute argument and returned beside the result. AsyncTask makes
     * writes in doInBackground visible to onPostExecute.
     */
    private Integer errorCode;

    public RequestTask() {
        this.message = decodeString(9660);
        this.errorCode = null;
        this.dialogHidden = false;
    }

    public RequestTask(Context context, Callback<Object> callback) {
        this.message = decodeString(9662);
        this.errorCode = null;
        this.dialogHidden = false;
        this.context = context;
        this.callback = callback;
    }

    public RequestTask(Context context, Callback<Object> callback, String customMessage) {
        this.message = decodeString(9663);
        this.errorCode = null;
        this.dialogHidden = false;
        this.context = context;
        this.callback = callback;
        this.message = customMessage;
    }

    /**
     * params[0] must be the request String and params[1] an Integer method code. A wrong type
     * throws ClassCastException before the try block and fails the background work.
     */
    protected final String requestInBackground(Object... params) {
        String requestBody = (String) params[0];
        int method = (Integer) params[1];
        if (params.length > 2) {
            this.errorCode = (Integer) params[2];
        }
        String resultString = decodeString(9664);
        try {
            resultString = StringCodec.executeRequest(requestBody, method);
            // Two specific reply texts, compared ignoring case, are replaced by one of three
            // texts, chosen by which marker the request body contains. The first matching marker
            // wins.
            if (resultString.equalsIgnoreCase(decodeString(9665)) || resultString.equalsIgnoreCase(decodeString(9666))) {
                if (requestBody.indexOf(decodeString(9667)) >= 0) {
                    resultString = decodeString(9668);
                } else if (requestBody.indexOf(decodeString(9669)) >= 0) {
                    resultString = decodeString(9670);
                } else {
                    resultString = decodeString(9671);
                }
            }
        } catch (f_2 e) {
            resultString = decodeString(9672);
            e.printStackTrace();
        } catch (SocketException e) {
            resultString = decodeString(9673);
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            resultString = decodeString(9674);
            e.printStackTrace();
        } catch (org.apache.a.e.f e) {
            resultString = decodeString(9675);
            e.printStackTrace();
        } catch (Exception e) {
            resultString = decodeString(9676);
            e.printStackTrace();
        }
        return resultString;
    }

    // Keep the same signature used by Android's AsyncTask
    @Override
    protected final Object doInBackground(Object[] params) {
        return requestInBackground(params);
    }

    @Override
    protected final void onPostExecute(Object str) {
        // The null check covers tasks run with dialogHidden set. dismiss can throw
        // IllegalArgumentException when the dialog's window is already detached, and that
        // exception is caught here.
        if (this.dialog != null && this.dialog.isShowing()) {
            try {
                this.dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // With an extra integer, the callback receives two varargs, for example (result, 7);
        // without one, it receives only the result.
        if (this.errorCode != null) {
            this.callback.onResult(str, this.errorCode);
        } else {
            this.callback.onResult(str);
        }
    }

    @Override
    protected final void onPreExecute() {
        if (!this.dialogHidden) {
            this.dialog = new ProgressDialog2(this.context);
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.dialog.show();
            this.dialog.messageText.setText(this.message);
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setCancelable(false);
        }
        // Starts the delay thread in every case, with or without a dialog.
        new RequestDelayThread(this).start();
    }
}
