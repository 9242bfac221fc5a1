/*
 * Obtains a photo through onActivityResult (request 10001 passes a Uri extra, request 10 a file
 * path, or a path built from fixed parts on Android Q and later), keeps a shrunk PNG copy in app
 * storage, and once the checkbox is ticked uploads it with form data from the launching intent.
 * Every server reply arrives in onResult, which branches on the action field; each follow-up
 * method sets action before sending, so the last request started decides how the next reply is
 * read. A request code 1 result from TypeSelectActivity becomes this screen's result before it
 * closes.
 */
package com.renlara.mb.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.BaseActivity;
import app.ui.Callback;
import app.ui.DialogHelper;
import app.ui.LoginActivity;
import app.ui.RegisterTask;
import app.ui.RequestTask;
import app.ui.SessionManager;

import com.karumi.dexter.Dexter;
import com.renlara.mb.R;
import com.renlara.mb.component.InputDialog;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects a photo and a ticked checkbox, then sends them with the intent's form data. Server
 * replies come back in onResult, which uses the current action to decide what each reply
 * means.
 */
public class PhotoFormActivity extends BaseActivity implements View.OnClickListener, Callback<Object> {
    CheckBox cb;
    ImageView iv;
    WebView webview;
    TextView tv;
    private Uri imageUri;
    private File photofile;
    private RegisterTask form;
    /**
     * Number of times onClickSubmit has run; nothing in this class resets it, so once it reaches 4
     * every later tap only shows the notice.
     */
    private int cnt = 0;
    String url = StringTableDecoder.decodeString(4431);
    private int timeoutsettings = 15000;
    /**
     * Stays 0 unless onCreate finds one of its two intent extras and parses the session region
     * into it.
     */
    private int BU = 0;
    /**
     * Decides how onResult reads the next reply. Each follow-up request sets it before
     * sending; the upload started from onClick leaves it unchanged.
     */
    private String action = StringTableDecoder.decodeString(4432);


    /**
     * Task for the confirm step, kept apart from form, which holds the photo upload started from
     * onClick.
     */
    private RegisterTask formtask;
    private String bu;
    /**
     * JSON view of the upload map, built in onClick; onResult reads it when starting
     * TypeSelectActivity, so that branch needs the upload map to have been built first.
     */
    private org.json.JSONObject req = null;

    /**
     * Decodes the file at full size with default options and scales it to fit a 1000 by 1000 box,
     * keeping the aspect ratio. A file that cannot be decoded gives a null bitmap and getWidth
     * then throws, which both callers catch.
     */
    private static Bitmap resizeBitmap(String photoPath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);

        // scale so that the picture fits into a 1000 x 1000 box
        float maxheight = 1000.0f;
        float maxwidth = 1000.0f;
        // Example: 4000 x 3000 gives min(0.25, 0.333) = 0.25, so 1000 x 750. Small pictures are
        // enlarged too: 500 x 400 gives 2.0, so 1000 x 800.
        float scale = Math.min(maxheight / bitmap.getWidth(), maxwidth / bitmap.getHeight());

        Bitmap resizedbitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
        return resizedbitmap;
    }

    /**
     * Scales the bitmap to fit a 400 by 400 box, writes it as PNG to a new file in the app's files
     * directory named from the current time, and returns that file. Example: 1000 x 750 gives
     * min(0.4, 0.533) = 0.4, so 400 x 300. The File is returned even when writing failed, and then
     * it may point to nothing or to a partial image.
     */
    private File getOutputMediaFile(Bitmap bitmap) {
        float maxheight = 400.0f;
        float maxwidth = 400.0f;
        float scale = Math.min(maxheight / bitmap.getWidth(), maxwidth / bitmap.getHeight());

        Bitmap resizedbitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);

        File fileNameWithPath = new File(this.getFilesDir(),
                System.currentTimeMillis() + StringTableDecoder.decodeString(4492));
        try {
            FileOutputStream fos = new FileOutputStream(fileNameWithPath);
            // PNG is lossless, so the quality value does not change the output.
            resizedbitmap.compress(Bitmap.CompressFormat.PNG, 40, fos); // Compression quality ranges from 0 to 100
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fileNameWithPath;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aq);

        LinearLayout fm = (LinearLayout) findViewById(R.id.qb);
        View tn = getLayoutInflater().inflate(R.layout.bx, null);
        fm.addView(tn);
        if (getIntent().getExtras() != null && getIntent().getExtras().getString(StringTableDecoder.decodeString(4442)) != null
                || getIntent().getExtras() != null && getIntent().getExtras().getString(StringTableDecoder.decodeString(4443)) != null) {
            // The session region is cleaned with two replace calls and parsed as an int; if the
            // result is not a number, parseInt throws and nothing here catches it.
            bu = SessionManager.getInstance().getRegion().replace(StringTableDecoder.decodeString(4444), StringTableDecoder.decodeString(4445));
            BU = Integer.parseInt(bu.replace(StringTableDecoder.decodeString(4446), StringTableDecoder.decodeString(4447)).trim());

        }
        TextView title = (TextView) findViewById(R.id.j7);
        title.setText(getResources().getString(R.string.e4));
        Button back = (Button) findViewById(R.id.b5);
        back.setOnClickListener(this);
        Button btn = (Button) findViewById(R.id.d0);
        btn.setOnClickListener(this);
        WebView wv = (WebView) findViewById(R.id.a6w);
        // The page loads with JavaScript on and the cache off, so it is fetched again each time
        // the screen is created.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.loadUrl(StringTableDecoder.decodeString(4448));
        cb = (CheckBox) findViewById(R.id.dx);
        iv = (ImageView) findViewById(R.id.a0u);

        //click camera btn
        iv.setOnClickListener(this);

        webview = (WebView) findViewById(R.id.a6w);

        tv = (TextView) findViewById(R.id.a_);
        tv.setText(getResources().getString(R.string.gp));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                // Expects data to be present with an OK result. The full decoded bitmap is shown,
                // while photofile holds only the 400-box copy that is uploaded.
                imageUri = data.getParcelableExtra(StringTableDecoder.decodeString(4433));
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    photofile = getOutputMediaFile(bitmap);//menggunakan baris ini untuk pengecilan resolusi foto

                    iv.setImageBitmap(bitmap);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {

                try {
                    // From Android Q on, the path is built from the public Pictures directory, two
                    // resource strings and the app version from the session; below Q it comes from
                    // an intent extra.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        String strPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                + File.separator + getResources().getString(R.string.ai)
                                + File.separator + getResources().getString(R.string.iv)
                                + File.separator + SessionManager.getInstance().getAppVersion();
                        // Two shrinking steps: resizeBitmap fits the picture into 1000 x 1000 for
                        // display, then getOutputMediaFile makes the 400 x 400 copy that is
                        // uploaded.
                        Bitmap b = resizeBitmap(strPath);
                        photofile = getOutputMediaFile(b);//menggunakan baris ini untuk pengecilan resolusi foto
                        iv.setImageBitmap(b);
                    } else {
                        String strPath = data.getStringExtra(StringTableDecoder.decodeString(4434));
                        Bitmap b = resizeBitmap(strPath);
                        photofile = getOutputMediaFile(b);//menggunakan baris ini untuk pengecilan resolusi foto
                        iv.setImageBitmap(b);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (resultCode == Activity.RESULT_OK) {
                // Request 1 is TypeSelectActivity, started from onResult. Only the first
                // matching extra is passed back to this screen's caller, and then the screen
                // closes.
                if (requestCode == 1) {
                    if (data != null && data.getExtras() != null) {
                        if (data.getExtras().getString(StringTableDecoder.decodeString(4435)) != null) {
                            Intent requester = new Intent();
                            // A fixed value under a fixed key is passed back, not the value the
                            // child returned.
                            requester.putExtra(StringTableDecoder.decodeString(4436), StringTableDecoder.decodeString(4437));
                            setResult(Activity.RESULT_OK, requester);
                            finish();
                        } else if (data.getExtras().getString(StringTableDecoder.decodeString(4438)) != null) {
                            Intent requester = new Intent();
                            requester.putExtra(StringTableDecoder.decodeString(4439), StringTableDecoder.decodeString(4440));
                            setResult(Activity.RESULT_OK, requester);
                            finish();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View paramView) {
        // Back is handled before the checkbox test, so it works even while the box is unticked.
        if (paramView.getId() == R.id.b5) {
            onBackPressed();
            return;
        }

        // The checkbox gates both the camera tap and the submit button; while it is unticked, only
        // this dialog is shown.
        if (!cb.isChecked()) {
            DialogHelper.showTextDialog(this, getResources().getString(R.string.fc),
                    getResources().getString(R.string.db));
        } else if (paramView.getId() == R.id.a0u) {

            // Dexter checks three permissions and reports the outcome to CameraPermissionListener.
            Dexter.withActivity(this)
                    .withPermissions(
                            StringTableDecoder.decodeString(4466),
                            StringTableDecoder.decodeString(4467),
                            StringTableDecoder.decodeString(4468)
                    )
                    .withListener(new CameraPermissionListener(this)).check();
        } else if (paramView.getId() == R.id.d0) {
            // photofile is set only by a successful photo result in onActivityResult.
            if (photofile == null) {
                DialogHelper.showTextDialog(this, getResources().getString(R.string.fc),
                        getResources().getString(R.string.cf));
            } else {
                // Calling equals on getString's result means this extra must be present; if it is
                // missing, the call throws before anything is sent.
                if (getIntent().getExtras().getString(StringTableDecoder.decodeString(4449)).equals(StringTableDecoder.decodeString(4450))) {
                    try {
                        // main is forwarded as one JSON string, while obj is flattened key by key
                        // into the upload map.
                        JSONObject main = new JSONObject(getIntent().getExtras().getString(StringTableDecoder.decodeString(4451)));
                        org.json.JSONObject obj = new org.json.JSONObject(getIntent().getExtras().getString(StringTableDecoder.decodeString(4452)));

                        // LinkedHashMap keeps obj's key order, and the photo and main entries are
                        // added last; if obj already holds one of those keys, its value is
                        // replaced but its position is kept.
                        LinkedHashMap<String, Object> dataMap59 = new LinkedHashMap<>();
                        Iterator<String> keys59 = obj.keys();
                        while (keys59.hasNext()) {
                            String key59 = keys59.next();
                            try {
                                // getString turns non-string values into text, and a key that
                                // fails is logged and left out instead of stopping the upload.
                                dataMap59.put(key59, obj.getString(key59));
                                Log.i(StringTableDecoder.decodeString(4453), StringTableDecoder.decodeString(4454) + key59
                                        + StringTableDecoder.decodeString(4455) + obj.getString(key59));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The photo goes into this map as a File object, whereas the map in
                        // onClickConfirm ends up holding only text.
                        dataMap59.put(StringTableDecoder.decodeString(4456), photofile);
                        dataMap59.put(StringTableDecoder.decodeString(4457), main.toString());

                        req = new org.json.JSONObject(dataMap59);
                        System.out.println(StringTableDecoder.decodeString(4458) + req);


                        // action is not changed here, so the reply is read under whatever action
                        // is current, which is the initial value unless an earlier step changed
                        // it.
                        this.form = new RegisterTask(PhotoFormActivity.this, this, dataMap59);
                        String uf = AppUtils2.identity(new ServerConfig().apiHost + StringTableDecoder.decodeString(4459));
                        this.form.execute(uf);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // A separate if, not else-if: when both tests match, the upload starts and this
                // notice dialog shows as well.
                if (getIntent().getExtras().getString(StringTableDecoder.decodeString(4460)).equals(StringTableDecoder.decodeString(4461))
                        || getIntent().getExtras().getString(StringTableDecoder.decodeString(4462)).equals(StringTableDecoder.decodeString(4463))) {


                    try {
                        final NoticeDialog dialog = new NoticeDialog(PhotoFormActivity.this);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();

                        dialog.titleText.setText(StringTableDecoder.decodeString(4464));
                        dialog.messageText.setText(StringTableDecoder.decodeString(4465));

                        dialog.okButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // OK on this notice runs onClickTryAgain, which sets its own
                                // action before sending.
                                onClickTryAgain(dialog, v);
                            }
                        });
                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final void onResult(Object... results) {
        String rs = (String) results[0];
        Log.i(StringTableDecoder.decodeString(4476), StringTableDecoder.decodeString(4477) + rs);
        // This action ends the upload with the success dialog; the others lead to the follow-up steps.
        if (action.equals(StringTableDecoder.decodeString(4478))) {
            // The success dialog is shown only when handleResponseAlt accepts the reply.
            if (AppUtils2.handleResponseAlt(rs, PhotoFormActivity.this)) {
                String btnOK = this.getResources().getString(R.string.io);

                final NoticeDialog dialog = new NoticeDialog(PhotoFormActivity.this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                dialog.titleText.setText(getResources().getString(R.string.fc));
                dialog.messageText.setText(getResources().getString(R.string.iq));

                dialog.okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // OK marks the session logged in and sets this screen's result before
                        // starting LoginActivity; with CLEAR_TOP, if LoginActivity is already in
                        // the task, the activities above it, this one included, are closed.
                        dialog.dismiss();
                        overridePendingTransition(R.anim.s, R.anim.t);
                        Intent returndata = new Intent();
                        returndata.putExtra(StringTableDecoder.decodeString(4506), StringTableDecoder.decodeString(4507));
                        SessionManager.getInstance().setLoggedIn(true);
                        setResult(Activity.RESULT_OK, returndata);
                        Intent next = new Intent(getApplicationContext(), LoginActivity.class);
                        next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(next);
                    }
                });

            }
        } else if (AppUtils2.handleResponseAlt(rs, PhotoFormActivity.this)) {
            if (action.equals(StringTableDecoder.decodeString(4479))) {
                // Passes one intent extra and the upload JSON on; the request code 1 result comes
                // back to onActivityResult.
                Intent intent = new Intent(this, TypeSelectActivity.class);
                intent.putExtra(StringTableDecoder.decodeString(4480), getIntent().getExtras().getString(StringTableDecoder.decodeString(4481)));
                intent.putExtra(StringTableDecoder.decodeString(4482), req.toString());
                startActivityForResult(intent, 1);
            } else if (action.equals(StringTableDecoder.decodeString(4483))) {

                final InputDialog actionDialog = new InputDialog(PhotoFormActivity.this);
                actionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                actionDialog.show();
                // The dialog cannot be closed by touching outside it or pressing back, so the user
                // must use its buttons.
                actionDialog.setCanceledOnTouchOutside(false);
                actionDialog.setCancelable(false);
                actionDialog.inputField.setGravity(Gravity.CENTER);

                actionDialog.titleText.setText(StringTableDecoder.decodeString(4484));

                // A view keeps one click listener, so the next line replaces this one and OK ends
                // up calling onClickConfirm.
                actionDialog.okButton.setOnClickListener(PhotoFormActivity.this);//not required

                actionDialog.okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickConfirm(actionDialog);
                    }
                });

                actionDialog.messageText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the message text runs onClickSubmit, which counts each tap and
                        // stops sending after three.
                        onClickSubmit(v);
                    }
                });

                actionDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickCancel(actionDialog);
                    }
                });
            } else if (action.equals(StringTableDecoder.decodeString(4485))) {
                // nothing to do for this action
            } else {
                // Any action not matched above lands here and starts a lookup; the intent's JSON
                // extra must hold the field read below, or the JSONException is caught and nothing
                // is sent.
                String data = getIntent().getExtras().getString(StringTableDecoder.decodeString(4486));
                try {
                    // action changes before the request goes out, so its reply is read under the
                    // new value.
                    action = StringTableDecoder.decodeString(4487);
                    JSONObject parser = new JSONObject(data);

                    // The device tag is the first five plus the last five characters of the device
                    // id, then digested: an id abcdefghijkl gives abcde plus hijkl. An id shorter
                    // than five characters makes substring throw, which the catch below swallows,
                    // so no request is sent.
                    String device = AppUtils2.deviceId(PhotoFormActivity.this).substring(0, 5) + AppUtils2.deviceId(PhotoFormActivity.this).substring(AppUtils2.deviceId(PhotoFormActivity.this).length() - 5);
                    device = InputValidator.digest(device);

                    StringBuilder sb = new StringBuilder(new ServerConfig().apiHost);
                    sb.append(StringTableDecoder.decodeString(4488));
                    // The full device id goes into the URL as it is; only the ten-character tag is
                    // digested.
                    sb.append(AppUtils2.deviceId(PhotoFormActivity.this));


                    sb.append(StringTableDecoder.decodeString(4489));
                    sb.append(parser.getString(StringTableDecoder.decodeString(4490)));

                    sb.append(StringTableDecoder.decodeString(4491));
                    sb.append(device);

                    String url = sb.toString();
                    RequestTask task = new RequestTask(PhotoFormActivity.this, PhotoFormActivity.this);
                    task.execute(url, 0);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private static void onClickCancel(InputDialog dialog) {
        dialog.dismiss();
    }

    private void onClickConfirm(InputDialog dialog) {
        dialog.dismiss();
        // action is set first, so the reply to this upload is read under the new value.
        action = StringTableDecoder.decodeString(4499);
        JSONObject paramsData = new JSONObject();
        try {
            String device = AppUtils2.deviceId(PhotoFormActivity.this);
            paramsData.put(StringTableDecoder.decodeString(4500), SessionManager.getInstance().getTimestamp());
            paramsData.put(StringTableDecoder.decodeString(4501), SessionManager.getInstance().getLanguage());
            paramsData.put(StringTableDecoder.decodeString(4502), device);
            // org.json's getString turns the File into its path text, so the map built below holds
            // the path string rather than the File itself.
            paramsData.put(StringTableDecoder.decodeString(4503), photofile);

            paramsData.put(StringTableDecoder.decodeString(4504), dialog.inputField.getText().toString().trim());

            // Values are copied in the order paramsData.keys() yields them; a value getString
            // cannot read is logged and left out.
            LinkedHashMap<String, Object> mapData = new LinkedHashMap<String, Object>();
            Iterator<String> keys = paramsData.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    mapData.put(key, paramsData.getString(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // This task is kept in formtask, so the upload task held in form is not replaced.
            this.formtask = new RegisterTask(PhotoFormActivity.this, this, mapData);
            String updateurl = AppUtils2.identity(new ServerConfig().apiHost + StringTableDecoder.decodeString(4505));
            formtask.execute(updateurl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onClickSubmit(View v) {


        // The count rises before the test: taps one to three each send a request, and the fourth
        // and every later tap only show the notice.
        cnt++;
        // from the fourth attempt on no further request is sent
        if (cnt >= 4) {

            final NoticeDialog dialog = new NoticeDialog(PhotoFormActivity.this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            dialog.titleText.setText(StringTableDecoder.decodeString(4493));
            dialog.messageText.setText(StringTableDecoder.decodeString(4494));

        } else {
            // action is set before the request, so its reply is read under this value.
            this.action = StringTableDecoder.decodeString(4495);


            String device = AppUtils2.deviceId(PhotoFormActivity.this);
            try {
                // URL parts in order: apiHost, device id, session timestamp, session language,
                // each after its own fixed segment.
                StringBuilder sb = new StringBuilder(new ServerConfig().apiHost);
                sb.append(StringTableDecoder.decodeString(4496));
                sb.append(device);
                sb.append(StringTableDecoder.decodeString(4497));
                sb.append(SessionManager.getInstance().getTimestamp());

                sb.append(StringTableDecoder.decodeString(4498));
                sb.append(SessionManager.getInstance().getLanguage());

                String url = sb.toString();
                RequestTask task = new RequestTask(PhotoFormActivity.this, PhotoFormActivity.this);
                task.execute(url, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    private void onClickTryAgain(final NoticeDialog dialog, View v) {
        // The notice is closed and action set before the request, so its reply is read under this
        // value. The URL carries device id, timestamp and language as in onClickSubmit, but with
        // this method's own segments and no attempt limit.
        dialog.dismiss();
        this.action = StringTableDecoder.decodeString(4508);

        try {
            String imei = AppUtils2.deviceId(PhotoFormActivity.this);

            StringBuilder sb = new StringBuilder(new ServerConfig().apiHost);
            sb.append(StringTableDecoder.decodeString(4509));

            sb.append(imei);
            sb.append(StringTableDecoder.decodeString(4510));
            sb.append(SessionManager.getInstance().getTimestamp());


            sb.append(StringTableDecoder.decodeString(4511));
            sb.append(SessionManager.getInstance().getLanguage());

            String url = sb.toString();
            RequestTask task = new RequestTask(PhotoFormActivity.this, PhotoFormActivity.this);
            task.execute(url, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
