/*
 * Process-wide store of session, customer, user, device and UI state, kept in one eagerly created
 * instance. Screens fetch it with getInstance and read or write plain fields through getters and
 * setters; nothing here is synchronized or persisted by this class. Most values stay null or false
 * until a setter runs, and the login values are written together by setSignInValues. The only
 * method that reaches outside the object is setPhoto, which also pushes the bitmap into an
 * ImageView registered beforehand with setPhotoView.
 */
package app.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unused")
public final class SessionManager implements Serializable {

    /**
     * Returns the same object on every call; the field is set once at class load and never
     * reassigned, so the result is never null.
     */
    public static SessionManager getInstance() {
        return instance;
    }

    /**
     * The draft title can be read and set, while body and note can only be read or cleared back to
     * null; nothing here assigns them any other value.
     */
    public String getDraftTitle() { return draftTitle; }

    public void setDraftTitle(String value) { draftTitle = value; }

    public String getDraftBody() { return draftBody; }

    public void clearDraftBody() { draftBody = null; }

    public String getDraftNote() { return draftNote; }

    public void clearDraftNote() { draftNote = null; }

    /**
     * Boxed, so this returns null until setTimestamp is called; unboxing it to long without a
     * check throws NullPointerException.
     */
    public Long getTimestamp() { return timestamp; }

    public void setTimestamp(Long value) { timestamp = value; }

    public String getUploadUrl() { return uploadUrl; }

    public void setUploadUrl(String value) { uploadUrl = value; }

    public String getUploadName() { return uploadName; }

    public void setUploadName(String value) { uploadName = value; }

    /**
     * Customer fields are stored independently; setting one never clears or checks the others.
     */
    public String getCustomerName() { return customerName; }

    public void setCustomerName(String value) { customerName = value; }

    public String getCustomerAddress() { return customerAddress; }

    public void setCustomerAddress(String value) { customerAddress = value; }

    public String getCustomerPhone() { return customerPhone; }

    public void setCustomerPhone(String value) { customerPhone = value; }

    public String getCustomerCode() { return customerCode; }

    public void setCustomerCode(String value) { customerCode = value; }

    public String getCustomerStatus() { return customerStatus; }

    public void setCustomerStatus(String value) { customerStatus = value; }

    public String getCustomerRegNo() { return customerRegNo; }

    public void setCustomerRegNo(String value) { customerRegNo = value; }

    public String getDateText() { return dateText; }

    /**
     * Date and time are kept as preformatted text; no Date object or parsing is involved.
     */
    public void setDateText(String value) { dateText = value; }

    public String getTimeText() { return timeText; }

    public void setTimeText(String value) { timeText = value; }

    /**
     * Token and session strings are held in memory exactly as given, with no expiry or format
     * check.
     */
    public String getAuthToken() { return authToken; }

    public void setAuthToken(String value) { authToken = value; }

    public String getRefreshToken() { return refreshToken; }

    public void setRefreshToken(String value) { refreshToken = value; }

    public String getSessionId() { return sessionId; }

    public void setSessionId(String value) { sessionId = value; }

    public String getSessionKey() { return sessionKey; }

    public void setSessionKey(String value) { sessionKey = value; }

    public String getSessionTime() { return sessionTime; }

    public void setSessionTime(String value) { sessionTime = value; }

    /**
     * The device details below are plain strings set by callers; the class gathers none of them
     * itself.
     */
    public String getDeviceToken() { return deviceToken; }

    public void setDeviceToken(String value) { deviceToken = value; }

    public String getPushToken() { return pushToken; }

    public void setPushToken(String value) { pushToken = value; }

    public String getAppVersion() { return appVersion; }

    public void setAppVersion(String value) { appVersion = value; }

    public String getBuildNumber() { return buildNumber; }

    public void setBuildNumber(String value) { buildNumber = value; }

    public String getDeviceModel() { return deviceModel; }

    public void setDeviceModel(String value) { deviceModel = value; }

    public String getOsName() { return osName; }

    public void setOsName(String value) { osName = value; }

    public String getOsVersion() { return osVersion; }

    public void setOsVersion(String value) { osVersion = value; }

    public String getAndroidId() { return androidId; }

    public void setAndroidId(String value) { androidId = value; }

    public String getImei() { return imei; }

    public void setImei(String value) { imei = value; }

    public String getManufacturer() { return manufacturer; }

    public void setManufacturer(String value) { manufacturer = value; }

    public String getModel() { return model; }

    public void setModel(String value) { model = value; }

    /**
     * Screen size and dpi are strings, so callers must parse them before doing any arithmetic.
     */
    public String getScreenSize() { return screenSize; }

    public void setScreenSize(String value) { screenSize = value; }

    public String getDpi() { return dpi; }

    public void setDpi(String value) { dpi = value; }

    public String getLanguage() { return language; }

    public void setLanguage(String value) { language = value; }

    public String getTimezone() { return timezone; }

    public void setTimezone(String value) { timezone = value; }

    public String getRegion() { return region; }

    public void setRegion(String value) { region = value; }

    public String getNetwork() { return network; }

    public void setNetwork(String value) { network = value; }

    public String getCarrier() { return carrier; }

    public void setCarrier(String value) { carrier = value; }

    /**
     * A primitive flag, so it reads false until set.
     */
    public boolean isRooted() { return rooted; }

    public void setRooted(boolean value) { rooted = value; }

    /**
     * ConfirmClickListener4 clears this flag before sending its request from the history dialog.
     */
    public boolean isLoggedIn() { return loggedIn; }

    public void setLoggedIn(boolean value) { loggedIn = value; }

    public String getUserLevel() { return userLevel; }

    public void setUserLevel(String value) { userLevel = value; }

    public String getUserRole() { return userRole; }

    public void setUserRole(String value) { userRole = value; }

    public String getUserScope() { return userScope; }

    public void setUserScope(String value) { userScope = value; }

    public String getUserRegion() { return userRegion; }

    public void setUserRegion(String value) { userRegion = value; }

    public String getUserCity() { return userCity; }

    public void setUserCity(String value) { userCity = value; }

    public String getUserProvince() { return userProvince; }

    public void setUserProvince(String value) { userProvince = value; }

    public String getUserCountry() { return userCountry; }

    public void setUserCountry(String value) { userCountry = value; }

    public void setUserZip(String value) { userZip = value; }

    public void setPackageTitle(String value) { packageTitle = value; }

    /**
     * Bitmaps are held by strong references, so they stay in memory until they are replaced or set
     * to null.
     */
    public Bitmap getThumbnail() { return thumbnail; }

    public void setThumbnail(Bitmap value) { thumbnail = value; }

    public Bitmap getPhoto() { return photo; }

    /**
     * Stores the bitmap and, if a view is registered and still alive, shows the bitmap there; the
     * registration is then dropped, so it serves one delivery. Example: after setPhotoView(v),
     * setPhoto(a) shows a in v; a later setPhoto(b) only stores b, and v keeps showing a.
     */
    public void setPhoto(Bitmap value) {
        photo = value;
        // With no registration photoView is null, and a weak reference may already be cleared once
        // its view was collected; both cases skip the display.
        ImageView view = photoView != null ? photoView.get() : null;
        if (view != null) {
            view.setImageBitmap(value);
        }
        // Cleared even when nothing was shown, so a later setPhoto never reaches a view registered
        // before this call.
        photoView = null;
    }

    /**
     * Holds the view weakly so a destroyed screen can be collected; passing null registers
     * nothing, since get() then returns null.
     */
    public void setPhotoView(ImageView value) { photoView = new WeakReference<>(value); }

    /**
     * Returns a Boolean boxed from a primitive field, so the result is never null, but
     * setFlagEnabled(null) throws NullPointerException while unboxing.
     */
    public Boolean isFlagEnabled() { return flagEnabled; }

    public void setFlagEnabled(Boolean value) { flagEnabled = value; }

    public boolean isFlagAccepted() { return flagAccepted; }

    public void setFlagAccepted(boolean value) { flagAccepted = value; }

    public boolean isFlagVerified() { return flagVerified; }

    public void setFlagVerified(boolean value) { flagVerified = value; }

    public void setDirty(boolean value) { dirty = value; }

    public void setRetryCount(Integer value) { retryCount = value; }

    public void setSortOrder(Integer value) { sortOrder = value; }

    /**
     * The six counts are boxed Integers that return null until set; arithmetic on them without a
     * check throws NullPointerException.
     */
    public Integer getPrimaryCount() { return primaryCount; }

    public void setPrimaryCount(Integer value) { primaryCount = value; }

    public Integer getSecondaryCount() { return secondaryCount; }

    public void setSecondaryCount(Integer value) { secondaryCount = value; }

    public Integer getTertiaryCount() { return tertiaryCount; }

    public void setTertiaryCount(Integer value) { tertiaryCount = value; }

    public Integer getQuaternaryCount() { return quaternaryCount; }

    public void setQuaternaryCount(Integer value) { quaternaryCount = value; }

    public Integer getQuinaryCount() { return quinaryCount; }

    public void setQuinaryCount(Integer value) { quinaryCount = value; }

    public Integer getSenaryCount() { return senaryCount; }

    public void setSenaryCount(Integer value) { senaryCount = value; }

    /**
     * These six values have no setters of their own; setSignInValues writes all of them at once
     * and replaces each one, even with null.
     */
    public String getToken() { return token; }

    public String getAccountId() { return accountId; }

    public String getBalanceText() { return balanceText; }

    public String getLinkedAccount() { return linkedAccount; }

    public String getShopFlag() { return shopFlag; }

    public String getVerificationMessage() { return verificationMessage; }

    /** Fills the values above from the login answer (LoginActivity). */
    public void setSignInValues(String token, String accountId, String balanceText, String linkedAccount, String shopFlag, String verificationMessage) {
        this.token = token;
        this.accountId = accountId;
        this.balanceText = balanceText;
        this.linkedAccount = linkedAccount;
        this.shopFlag = shopFlag;
        this.verificationMessage = verificationMessage;
    }

    /**
     * Returns the stored JSONObject itself, so changes made through it are seen by every other
     * caller.
     */
    public JSONObject getExtraJson() { return extraJson; }

    public void setExtraJson(JSONObject value) { extraJson = value; }

    /**
     * Private, so code outside this class gets the shared instance rather than a new one.
     */
    private SessionManager() {}

    /**
     * Created eagerly during class initialization, so the first getInstance call never has to
     * build the object.
     */
    private static SessionManager instance = new SessionManager();

    private String draftTitle;
    private String draftBody;
    private String draftNote;

    private String uploadUrl;
    private String uploadName;

    private String sessionId;
    private String sessionKey;
    private String sessionTime;

    private String refreshToken;
    private String authToken;
    private String token;

    private String accountId;
    private String balanceText;
    private String linkedAccount;
    private String shopFlag;
    private String verificationMessage;

    private String customerName;
    private String customerAddress;
    private String customerPhone;
    private String customerCode;
    private String customerStatus;
    private String customerRegNo;

    private String userRole;
    private String userLevel;
    private String userScope;
    private String userRegion;
    private String userCity;
    private String userProvince;
    private String userCountry;
    private String userZip;

    private String pushToken;
    private String deviceToken;
    private String deviceModel;
    private String osVersion;
    private String appVersion;
    private String buildNumber;

    private String androidId;
    private String imei;
    private String manufacturer;
    private String model;
    private String osName;
    private String screenSize;
    private String dpi;

    private String language;
    private String timezone;
    private String region;

    private String network;
    private String carrier;

    private String packageTitle;
    private String dateText;
    private String timeText;

    private boolean rooted;
    private boolean loggedIn;
    private boolean dirty;

    private Integer retryCount;
    private Integer sortOrder;
    private Integer primaryCount;
    private Integer secondaryCount;
    private Integer tertiaryCount;
    private Integer quaternaryCount;
    private Integer quinaryCount;
    private Integer senaryCount;

    private Long timestamp;

    private JSONArray items = null;
    private JSONObject extraJson;

    /**
     * Each flag is a primitive boolean that starts false.
     */
    private boolean flagEnabled;
    private boolean flagAccepted;
    private boolean flagVerified;

    /**
     * photo and thumbnail are independent; setThumbnail has no view link like the one setPhoto
     * uses.
     */
    private Bitmap photo;
    private Bitmap thumbnail;
    private WeakReference<ImageView> photoView;
}
