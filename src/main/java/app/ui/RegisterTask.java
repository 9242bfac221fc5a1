/*
 * Uploads a map of fields and files to one URL as a multipart POST on a background thread, behind
 * a non-cancelable progress dialog. execute(url) first runs onPreExecute, which shows the dialog,
 * then upload. upload streams each map entry as a text or file part through a separate,
 * connection-owning instance and reads the reply. onPostExecute dismisses the dialog and passes
 * the reply, or null on any failure, to the callback.
 */
package app.ui;

import static io.codec.StringTableDecoder.decodeString;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.MessageFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import com.renlara.mb.component.ProgressDialog2;

/**
 * The class plays two roles. The public constructors build an AsyncTask that shows a dialog and
 * reports to a callback, while the private URL constructor builds a writer that owns one HTTP
 * connection and its multipart body.
 */
public final class RegisterTask extends AsyncTask {

    private static final String TOKEN_D = decodeString(9737);
    private static final String TOKEN_E = decodeString(9738);
    private URL url;
    private HttpURLConnection connection;
    /**
     * Part separator made of a decodeString prefix plus the epoch millis at construction, so
     * uploads started in different milliseconds get different boundaries.
     */
    private String boundary;
    private OutputStream outputStream;
    private PrintWriter writer;
    private Context context;
    private Map<String, Object> params;
    private long startTime;
    /**
     * Parts written so far. writeField and writeFile add an extra leading separator only when this
     * is above zero, that is, from the second part on.
     */
    private int partCount = 0;
    /**
     * Created in onPreExecute and dismissed in onPostExecute; both run on the main thread.
     */
    private ProgressDialog2 progressDialog;
    private Callback<Object> callback;

    public RegisterTask() {

    }

    /**
     * params is held by reference, and a LinkedHashMap iterates in insertion order, which fixes
     * the order of parts in the request body.
     */
    public RegisterTask(Context context, Callback<Object> callback, LinkedHashMap<String, Object> params) {
        this.context = context;
        this.callback = callback;
        this.params = params;
    }

    /**
     * Each header has to be set before getOutputStream at the end, because that call connects and
     * later setRequestProperty calls would fail. Both timeouts are 60 000 ms.
     */
    private RegisterTask(URL url) throws IOException {
        startTime = System.currentTimeMillis();
        this.url = url;
        // For example, a start at millis 1000 yields the prefix followed by 1000.
        boundary = decodeString(9723) + System.currentTimeMillis();
        connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(60000);
        connection.setRequestMethod(decodeString(9724));
        connection.setRequestProperty(decodeString(9725), decodeString(9726));
        // The content-type value carries the boundary so the server can split the body into parts.
        connection.setRequestProperty(decodeString(9727), decodeString(9728) + boundary);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        outputStream = connection.getOutputStream();
        // Autoflush (true) applies only to println, printf and format. The append calls used here
        // stay buffered until flush or close.
        writer = new PrintWriter(new OutputStreamWriter(outputStream, decodeString(9729)), true);
    }

    /**
     * Writes the closing boundary, then closes the writer, which also closes the connection's
     * output stream and completes the body. Only after that does it ask for the status code.
     */
    private String readResponse() throws IOException {
        writer.append(decodeString(9730)).append(decodeString(9731)).append(boundary).append(decodeString(9732))
                .append(decodeString(9733));
        writer.close();
        int statusCode = connection.getResponseCode();
        // Only 200 is accepted. Any other code throws an IOException naming the URL and the code,
        // which upload catches and turns into a null reply.
        if (statusCode == HttpURLConnection.HTTP_OK) {
            InputStream inputStream = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            int nRead;
            byte[] data = new byte[4096];
            // Reads the whole body into memory in 4096-byte chunks until read returns -1.
            while ((nRead = inputStream.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }
            decodeString(9735);
            new StringBuilder().append(decodeString(9736)).append(url).append(System.currentTimeMillis() - startTime);
            connection.disconnect();
            // new String(bytes) uses the platform default charset, which is UTF-8 on Android.
            String str = new String(buffer.toByteArray());
            return str;
        } else {
            throw new IOException(MessageFormat.format(decodeString(9734), url, statusCode));
        }
    }

    /**
     * Appends one text part: a separator when this is not the first part, the boundary line,
     * header text around label, then value. The text stays buffered in the writer until a later
     * flush or close.
     */
    private void writeField(String label, String value) {
        if (partCount > 0) {
            writer.append(decodeString(9696));
        }
        writer.append(decodeString(9697))
                .append(boundary).append(decodeString(9698));
        writer.append(decodeString(9699)).append(label)
                .append(decodeString(9700)).append(decodeString(9701)).append(decodeString(9702));
        writer.append(decodeString(9703)).append(decodeString(9704)).append(decodeString(9705));
        writer.append(value);
        // Counted only after the whole part is appended, so the next part gets its leading
        // separator.
        ++partCount;
    }

    /**
     * str is a local file path. The file name sent is its last segment after splitting on a
     * decodeString separator, and the content type is guessed from that name's extension.
     */
    private void writeFile(String label, String str) throws IOException {
        if (partCount > 0) {
            writer.append(decodeString(9706));
        }
        String[] arr = str.split(decodeString(9707));
        String fileName = arr[arr.length - 1];
        writer.append(decodeString(9708))
                .append(boundary).append(decodeString(9709));
        writer.append(decodeString(9710)).append(label)
                .append(decodeString(9711))
                .append(fileName).append(decodeString(9712)).append(decodeString(9713));
        writer.append(decodeString(9714))
                .append(URLConnection.guessContentTypeFromName(fileName)).append(decodeString(9715));
        writer.append(decodeString(9716)).append(decodeString(9717)).append(decodeString(9718));
        decodeString(9719);
        new StringBuilder().append(decodeString(9720)).append(writer);
        // Both flushes must come before raw bytes go to outputStream. The header text is still
        // buffered in the writer, and writing bytes directly would put file data ahead of its own
        // headers.
        writer.flush();
        outputStream.flush();
        // A missing file throws FileNotFoundException, which ends the whole upload in upload's
        // catch.
        FileInputStream fileInputStream = new FileInputStream(str);
        int nRead;
        byte[] data = new byte[4096];
        while ((nRead = fileInputStream.read(data)) != -1) {
            outputStream.write(data, 0, nRead);
        }
        outputStream.flush();
        partCount++;
    }

    /**
     * Only urls[0] is used. Each param becomes one part in map order. A null value sends a fixed
     * text, and a key equal to one of the five file names sends the file at the value's path.
     * Every other value is sent as its toString text.
     */
    protected final String upload(String... urls) {
        String response = null;
        try {
            String[] fileFields = new String[]{
                    decodeString(9677), decodeString(9678), decodeString(9679), decodeString(9680), decodeString(9681)
            };
            // A fresh instance holds the connection, boundary and writer, so this task's own
            // connection fields stay unset.
            RegisterTask multipart = new RegisterTask(new URL(urls[0]));
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() == null) {
                    multipart.writeField(param.getKey(), decodeString(9688));
                    decodeString(9689);
                    new StringBuilder().append(decodeString(9690)).append(param.getKey()).append(decodeString(9691)).append(param.getValue());
                } else {
                    String fileField = null;
                    // Case-sensitive equals against each of the five names; a key differing only
                    // in case goes out as a text field.
                    for (int i = 0; i < fileFields.length; i++) {
                        if (param.getKey().equals(fileFields[i]))
                            fileField = fileFields[i];
                    }
                    if (fileField != null) {
                        multipart.writeFile(param.getKey(), param.getValue().toString());
                        decodeString(9682);
                        new StringBuilder().append(decodeString(9683)).append(param.getKey()).append(decodeString(9684)).append(param.getValue().toString());
                    } else {
                        multipart.writeField(param.getKey(), param.getValue().toString());
                        decodeString(9685);
                        new StringBuilder().append(decodeString(9686)).append(param.getKey()).append(decodeString(9687)).append(param.getValue().toString());
                    }
                }
            }
            // Runs after every part is written, because it closes the body before reading the
            // status.
            response = multipart.readResponse();
            decodeString(9692);
            new StringBuilder().append(decodeString(9693)).append(url).append(decodeString(9694)).append(response);
        } catch (Exception e) {
            decodeString(9695);
        }
        return response;
    }

    @Override
    protected final Object doInBackground(Object[] urls) {
        // execute(url) hands the URL over in an Object[], which is no String[].
        return upload((String) urls[0]);
    }

    /**
     * Runs on the main thread. The callback receives the reply as a single vararg, and that reply
     * is null when upload failed.
     */
    @Override
    protected final void onPostExecute(Object obj) {
        String str = (String) obj;
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        callback.onResult(str);
    }

    /**
     * Runs on the main thread before doInBackground, so the dialog is on screen for the whole
     * upload. The back key and outside touches cannot dismiss it, which leaves dismissal to
     * onPostExecute.
     */
    @Override
    protected final void onPreExecute() {
        progressDialog = new ProgressDialog2(context);
        // A transparent window background leaves only the dialog's own content visible.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        // Starts a thread that waits up to one second on its own monitor and ends; it does not
        // block this method.
        new UploadDelayThread(this).start();
    }

}
