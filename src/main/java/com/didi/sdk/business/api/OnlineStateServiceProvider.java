/*
 * Defines the contract of an online/offline state service together with the value types it passes
 * around. Callers register StateListener implementations through addCallback and removeCallback,
 * and query state through the boolean getters and getCurrentStatus. The adapter classes give every
 * listener callback an empty body, so a subclass overrides only the callbacks it needs.
 * GetOnlineStatusResponse and SetOnlineStatusResponse are Gson-mapped reply models whose nested
 * classes hold optional payloads, keyed by the JSON names in their annotations. OnlineStatus is a
 * mutable record of a StatusCode, a SceneCode and four flags, built by chained setters or by its
 * static factories.
 */
package com.didi.sdk.business.api;

import android.os.Bundle;
import android.os.Parcel;

import com.didichuxing.foundation.component.annotation.Keep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 在离线状态机的接口文件,提供状态的获取和状态改变的观察者的注册
 */
@Keep
public interface OnlineStateServiceProvider {

    /**
     * 状态监听器
     */
    @Keep
    interface StateListener {

        /**
         * 进入一个状态时的回调
         */
        void onStateEnter(boolean enabled, Bundle bundle);

        /**
         * 退出一个状态的回调
         */
        void onStateExit(boolean enabled, Bundle bundle);
    }

    /**
     * 出车、收车监听器
     */
    interface OnlineStateListener {

        /**
         * 出车成功的回调
         */
        void onStartOff(boolean triggeredBySetOnline, Bundle extras);

        /**
         * 收车成功的回调
         */
        void onEndOff(boolean triggeredBySetOnline, Bundle extras);
    }

    /**
     * Declares no members, so implementing it adds no methods to a class.
     */
    interface StateMarker {
    }

    /**
     * Adds nothing to StateListener; an implementor still supplies exactly onStateEnter and
     * onStateExit.
     */
    interface BaseStateListener extends StateListener {
    }

    /**
     * Extends StateListener with two boolean callbacks, so a direct implementor must provide all
     * four methods.
     */
    interface SecondaryStateListener extends StateListener {

        void onPrimaryChanged(boolean xx);

        void onSecondaryChanged(boolean xx);
    }

    interface ExtendedStateListener extends SecondaryStateListener {
    }

    /**
     * Both callbacks have empty bodies, so a subclass can override just one of them and ignore the
     * other.
     */
    class BundleStateAdapter implements StateListener {

        @Override
        public void onStateEnter(boolean enabled, Bundle bundle) {
        }

        @Override
        public void onStateExit(boolean enabled, Bundle bundle) {
        }
    }

    /**
     * Inherits the empty enter and exit bodies and adds empty primary and secondary bodies, which
     * covers all four methods of SecondaryStateListener.
     */
    class StateListenerAdapter extends BundleStateAdapter implements SecondaryStateListener {

        @Override
        public void onPrimaryChanged(boolean xx) {

        }

        @Override
        public void onSecondaryChanged(boolean xx) {

        }
    }

    /**
     * Adds no members; it behaves exactly like StateListenerAdapter.
     */
    class DefaultStateAdapter extends StateListenerAdapter {
    }

    /**
     * Adds no members and does not implement SecondaryStateListener, so it has only the two
     * inherited enter and exit callbacks.
     */
    class ExtraStateAdapter extends BundleStateAdapter {
    }

    /**
     * A plain setter and getter pair for a single boolean.
     */
    interface RecordPermissionCallback {

        /**
         * 设置实时录制是否被允许
         * @param permission
         */
        void setRecordPermission(boolean permission);

        /**
         * 获取实时录制是否被允许
         */
        boolean getRecordPermission();
    }

    /**
     * Reply model for reading the online status; is_online and is_record_permission appear both at
     * the top level and inside data, so a reader must check whichever level the payload fills.
     */
    class GetOnlineStatusResponse {
        /**
         * The -1 initializer is kept by the String-only constructor, which never assigns errno.
         */
        @SerializedName("errno")
        public int errno = -1;

        @SerializedName("errmsg")
        public String errmsg;

        @SerializedName("is_online")
        public int isOnline;

        @SerializedName("is_record_permission")
        public int isRecordPermission;

        @SerializedName("data")
        public OnlineStatusData data;

        /**
         * Sets only errno and errmsg; isOnline, isRecordPermission and data keep their defaults of
         * 0, 0 and null.
         */
        public GetOnlineStatusResponse(int errno, String errmsg) {
            this.errno = errno;
            this.errmsg = errmsg;
        }

        /**
         * Leaves errno at its initializer value of -1, which distinguishes this case from a reply
         * that carries an explicit code.
         */
        public GetOnlineStatusResponse(String errmsg) {
            this.errmsg = errmsg;
        }

        /**
         * data is appended through its own toString; OnlineStatusData does not override it, so it
         * prints in Object's class-name-and-hash form, or "null" when absent.
         */
        @Override
        public String toString() {
            return "GetOnlineStatusResponse{" +
                    "errno=" + errno +
                    ", errmsg='" + errmsg + '\'' +
                    ", isOnline=" + isOnline +
                    ", isRecordPermission=" + isRecordPermission +
                    ", data=" + data +
                    '}';
        }

        /**
         * Static nested type, so Gson can build it without an enclosing response; its int fields
         * default to 0 when the keys are absent.
         */
        public static class OnlineStatusData {
            // 是否在线
            @SerializedName("is_online")
            public int isOnline;
            // 是否有实时录制权限
            @SerializedName("is_record_permission")
            public int isRecordPermission;
            // 是否需要离线
            @SerializedName("need_offline")
            public int needOffline;
        }

    }

    /**
     * Reply model for changing the online status, with several optional payloads; any field whose
     * key is absent from the JSON stays null or 0.
     */
    class SetOnlineStatusResponse implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("errno")
        public int errno = -1;

        @SerializedName("errmsg")
        public String errmsg;

        /**
         * The JSON key "auth_data" fills the field named data, while the key "data" fills
         * interceptData below, so the field names do not match the keys.
         */
        @SerializedName(value = "auth_data")
        public SetOnlineStatusData data;

        /**
         * Receives the JSON "data" object, which here means the interception payload rather than
         * auth data.
         */
        @SerializedName(value = "data")
        public InterceptData interceptData;

        /**
         * Maps "prompt_url" onto a field with a different name.
         */
        @SerializedName("prompt_url")
        public String serviceProtocolUrl;

        @SerializedName("prompt_data")
        public StartOffInterveneData startOffInterveneData;

        @SerializedName("remind_data")
        public OffInterveneData offInterveneData;

        /**
         * Non-static inner class, so each instance holds a reference to an enclosing
         * SetOnlineStatusResponse; filled from "prompt_data".
         */
        public class StartOffInterveneData implements Serializable {
            @SerializedName("left_url")
            public String leftUrl;

            @SerializedName("right_url")
            public String rightUrl;

            @SerializedName("msg")
            public String msg;

            @SerializedName("btn_left")
            public String btnLeft;

            @SerializedName("btn_right")
            public String btnRight;

        }

        /**
         * Filled from "remind_data"; unlike most keys in this file, its keys are camelCase and
         * match the field names.
         */
        public class OffInterveneData implements Serializable {
            @SerializedName("interveneName")
            public String interveneName;
            @SerializedName("displayType")
            public int displayType;
            @SerializedName("title")
            public String title;

            @SerializedName("content")
            public String content;

            @SerializedName("imageUrl")
            public String imageUrl;

            @SerializedName("leftButton")
            public String leftButton;

            @SerializedName("rightButton")
            public String rightButton;
            @SerializedName("desLocation")
            public DesLocation desLocation;

        }

        /**
         * Shared by OffInterveneData and InterceptOtherData; lat and lng are 0.0 when the keys are
         * absent.
         */
        public class DesLocation implements Serializable {
            @SerializedName("lat")
            public double lat;
            @SerializedName("lng")
            public double lng;
        }

        /**
         * Sets errno and errmsg only; every payload field stays null.
         */
        public SetOnlineStatusResponse(int errno, String errmsg) {
            this.errno = errno;
            this.errmsg = errmsg;
        }

        /**
         * Leaves errno at -1 from its initializer.
         */
        public SetOnlineStatusResponse(String errmsg) {
            this.errmsg = errmsg;
        }

        /**
         * Static nested, unlike its siblings, so it can be created without a
         * SetOnlineStatusResponse instance.
         */
        public static class InterceptData implements Serializable {
            public DialogServiceProvider.DialogButtonCallback btnClickCallback;
            @SerializedName("hook_info")
            public DialogServiceProvider.DialogInfo hookInfo;
            @SerializedName("type")
            public
            @InterceptType
            int type;
            @SerializedName("title")
            public String title;
            @SerializedName("amount")
            public String amount;
            @SerializedName("button_cancel")
            public String button_cancel;
            @SerializedName("button_continue")
            public String button_continue;
            @SerializedName("other_data")
            public InterceptOtherData otherData;

            @SerializedName("is_reward")
            public int is_reward;

            @SerializedName("top_image_url")
            public String top_image_url;

            /**
             * The key "bottom_image_url" fills a field named red_envelopes_image_url.
             */
            @SerializedName("bottom_image_url")
            public String red_envelopes_image_url;


            @SerializedName("zx_act_main_part")
            public String zxActMainPart;

            /**
             * Each element is a Parcelable RightsRecommend, so the list can be placed in a Bundle
             * or Intent.
             */
            @SerializedName("rights_recommend")
            public ArrayList<RightsRecommend> rightsRecommend;

            /**
             * Retained at runtime; each constant equals its numeric suffix, for example TYPE_3 is
             * 3.
             */
            @Retention(RetentionPolicy.RUNTIME)
            public @interface InterceptType {
                int TYPE_0 = 0;
                int TYPE_1 = 1;
                int TYPE_2 = 2;
                int TYPE_3 = 3;
                int TYPE_4 = 4;
                int TYPE_5 = 5;
            }
        }

        /**
         * Inner class mapped from "auth_data"; DEFAULT_TYPE may be static in an inner class only
         * because it is a compile-time constant.
         */
        public class SetOnlineStatusData implements Serializable {
            private static final long serialVersionUID = 1L;
            public static final int DEFAULT_TYPE = 1;

            @SerializedName("btn_left")
            public String btn_left;

            @SerializedName("btn_right")
            public String btn_right;

            @SerializedName("msg")
            public String dialog_msg;

            @SerializedName("left_url")
            public String left_url;

            @SerializedName("right_url")
            public String right_url;

            @SerializedName("need_verify")
            public int need_verify;

            /**
             * Has no annotation, so Gson maps it from a JSON key literally named "phone".
             */
            public String phone;

            @SerializedName("face_session")
            public String faceSession;
        }


        public class InterceptOtherData implements Serializable {
            @SerializedName("face_session")
            public String faceSession;

            /**
             * The key "biz_code" fills faceBizCode, an int that defaults to 0 when absent.
             */
            @SerializedName("biz_code")
            public int faceBizCode;

            @SerializedName("interrupt_url")
            public String interruptUrl;

            /**
             * display type
             */
            @SerializedName("displayType")
            public int displayType;
            @SerializedName("interveneName")
            public String interveneName;

            /**
             * destination location
             */
            @SerializedName("desLocation")
            public DesLocation desLocation;

        }

        /**
         * Parcelable item of the rights list; writeToParcel and the Parcel constructor handle the
         * same nine fields in the same order, and logData is not among them, so it is null after a
         * Parcel round trip.
         */
        public static class RightsRecommend implements android.os.Parcelable {

            @SerializedName(value = "h5_card_link")
            public String displayH5Url;

            @SerializedName(value = "h5_display_ratio")
            public float h5DisplayRatio;

            @SerializedName(value = "activity_id")
            public String id;

            @SerializedName(value = "image")
            public String pic_url;

            @SerializedName(value = "link")
            public String to_page_link;

            @SerializedName(value = "title")
            public String title;

            @SerializedName(value = "content")
            public String content;

            @SerializedName(value = "type")
            public String type;

            @SerializedName(value = "zx_act_main_part")
            public String zxActMainPart;

            @SerializedName(value = "log_data")
            public HashMap<String, Object> logData;

            /**
             * Reads fields in exactly the order writeToParcel writes them; adding or reordering a
             * field in one method without the other shifts every later value.
             */
            protected RightsRecommend(Parcel in) {
                displayH5Url = in.readString();
                h5DisplayRatio = in.readFloat();
                id = in.readString();
                pic_url = in.readString();
                to_page_link = in.readString();
                title = in.readString();
                content = in.readString();
                type = in.readString();
                zxActMainPart = in.readString();
            }

            /**
             * Writes h5DisplayRatio as the second value, matching the readFloat call in the
             * constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(displayH5Url);
                dest.writeFloat(h5DisplayRatio);
                dest.writeString(id);
                dest.writeString(pic_url);
                dest.writeString(to_page_link);
                dest.writeString(title);
                dest.writeString(content);
                dest.writeString(type);
                dest.writeString(zxActMainPart);
            }

            /**
             * Returning 0 means no file descriptors are carried in the parcel.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android looks up this static CREATOR field when rebuilding instances from a Parcel;
             * the unqualified Creator resolves to Parcelable.Creator through the implemented
             * interface.
             */
            public static final Creator<RightsRecommend> CREATOR = new RightsRecommendCreator();
        }
    }

    /**
     * Runtime-retained set of status values 0 to 4; like the other annotations here it does not
     * restrict the ints passed in.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @interface StatusCode {
        int STATUS_0 = 0;
        int STATUS_1 = 1;
        int STATUS_2 = 2;
        int STATUS_3 = 3;
        int STATUS_4 = 4;
    }

    /**
     * Scene values are not contiguous: they jump from 4 to 12 and from 22 to 95, so a range check
     * between 0 and 99 would accept unused numbers.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @interface SceneCode {
        int SCENE_0 = 0;
        int SCENE_1 = 1;
        int SCENE_2 = 2;
        int SCENE_3 = 3;
        int SCENE_4 = 4;
        int SCENE_12 = 12;
        int SCENE_13 = 13;
        int SCENE_14 = 14;
        int SCENE_15 = 15;
        int SCENE_18 = 18;
        int SCENE_19 = 19;
        int SCENE_20 = 20;
        int SCENE_21 = 21;
        int SCENE_22 = 22;
        int SCENE_95 = 95;
        int SCENE_96 = 96;
        int SCENE_97 = 97;
        int SCENE_98 = 98;
        int SCENE_99 = 99;
    }

    /**
     * Mutable, with package-private fields; every setter returns this, so calls chain, as in new
     * OnlineStatus().setEnabled(true).setStatusCode(1).
     */
    class OnlineStatus {
        @SceneCode
        int sceneCode;

        @StatusCode
        int statusCode;

        boolean dismissible;

        boolean enabled;

        /**
         * This initializer is what leaves visible true under the three-argument constructor, which
         * does not assign it.
         */
        boolean visible = true;

        boolean forced;

        /**
         * Assigns the same values the field defaults already give: disabled, status 0, scene 0,
         * not forced, visible, not dismissible.
         */
        public OnlineStatus() {
            enabled = false;
            statusCode = StatusCode.STATUS_0;
            sceneCode = SceneCode.SCENE_0;
            forced = false;
            visible = true;
            dismissible = false;
        }

        /**
         * Copies five fields but not dismissible, so a copy always starts with dismissible false;
         * a null argument throws NullPointerException on the first field access.
         */
        public OnlineStatus(OnlineStatus onlineStatus) {
            enabled = onlineStatus.enabled;
            statusCode = onlineStatus.statusCode;
            sceneCode = onlineStatus.sceneCode;
            forced = onlineStatus.forced;
            visible = onlineStatus.visible;

        }

        /**
         * Leaves forced and dismissible false and visible true from their defaults.
         */
        public OnlineStatus(boolean enable, int statusCode, int sceneCode) {
            this.enabled = enable;
            this.statusCode = statusCode;
            this.sceneCode = sceneCode;
        }

        /**
         * Setters below mutate this object in place, so a status shared between callers changes
         * for all of them.
         */
        public OnlineStatus setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public OnlineStatus setStatusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public OnlineStatus setSceneCode(int sceneCode) {
            this.sceneCode = sceneCode;
            return this;
        }

        public OnlineStatus setForced(boolean forced) {
            this.forced = forced;
            return this;
        }

        public OnlineStatus setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public OnlineStatus setDismissible(boolean dismissible) {
            this.dismissible = dismissible;
            return this;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public int getSceneCode() {
            return sceneCode;
        }

        public boolean isForced() {
            return forced;
        }

        public boolean isVisible() {
            return visible;
        }

        public boolean isDismissible() {
            return dismissible;
        }

        /**
         * Yields enabled true, status 1, scene 1; createStatus3 and createStatus4 differ only in
         * using scene 3 or 4.
         */
        public static OnlineStatus createStatus1() {
            return new OnlineStatus().setEnabled(true).setStatusCode(StatusCode.STATUS_1).setSceneCode(SceneCode.SCENE_1);
        }

        /**
         * Sets forced but leaves enabled false, giving forced true, status 1, scene 21.
         */
        public static OnlineStatus createStatus21() {
            return new OnlineStatus().setForced(true).setStatusCode(StatusCode.STATUS_1).setSceneCode(SceneCode.SCENE_21);
        }

        public static OnlineStatus createStatus12() {
            return new OnlineStatus().setStatusCode(StatusCode.STATUS_1).setSceneCode(SceneCode.SCENE_12);
        }

        /**
         * Builds status 3 with the caller's scene; createStatusByCode produces an identical
         * result.
         */
        public static OnlineStatus createRetryStatus(@SceneCode int sceneCode) {
            return new OnlineStatus().setStatusCode(StatusCode.STATUS_3).setSceneCode(sceneCode);
        }

        public static OnlineStatus createStatus22() {
            return new OnlineStatus().setStatusCode(StatusCode.STATUS_1).setSceneCode(SceneCode.SCENE_22);
        }

        public static OnlineStatus createStatus3() {
            return new OnlineStatus().setEnabled(true).setStatusCode(StatusCode.STATUS_1).setSceneCode(SceneCode.SCENE_3);
        }

        /**
         * Same output as createRetryStatus, for example scene 18 gives status 3, scene 18.
         */
        public static OnlineStatus createStatusByCode(@SceneCode int sceneCode) {
            return new OnlineStatus().setStatusCode(StatusCode.STATUS_3).setSceneCode(sceneCode);
        }

        public static OnlineStatus createStatus4() {
            return new OnlineStatus().setEnabled(true).setStatusCode(StatusCode.STATUS_1).setSceneCode(SceneCode.SCENE_4);
        }

        /**
         * Status 4 with the given scene; createSceneStatus below produces the same result.
         */
        public static OnlineStatus createStatusOfCode4(@SceneCode int sceneCode) {
            return new OnlineStatus().setStatusCode(StatusCode.STATUS_4).setSceneCode(sceneCode);
        }

        public static OnlineStatus createStatusCode2(@SceneCode int sceneCode) {
            return new OnlineStatus().setStatusCode(StatusCode.STATUS_2).setSceneCode(sceneCode);
        }

        public static OnlineStatus createStatusCode0(@SceneCode int sceneCode) {
            return new OnlineStatus().setStatusCode(StatusCode.STATUS_0).setSceneCode(sceneCode);
        }

        public static OnlineStatus createStatus13() {
            return new OnlineStatus().setStatusCode(StatusCode.STATUS_1).setSceneCode(SceneCode.SCENE_13);
        }

        /**
         * Yields status 1 with scene 0, identical to createStatus1Scene0.
         */
        public static OnlineStatus createStatus10() {
            return new OnlineStatus().setStatusCode(StatusCode.STATUS_1).setSceneCode(SceneCode.SCENE_0);
        }

        public static OnlineStatus createStatus1Scene0() {
            return new OnlineStatus().setStatusCode(StatusCode.STATUS_1).setSceneCode(SceneCode.SCENE_0);
        }

        /**
         * Only visible changes, to false; createHiddenStatus builds the same object.
         */
        public static OnlineStatus createInvisibleStatus() {
            return new OnlineStatus().setVisible(false);
        }

        public static OnlineStatus createHiddenStatus() {
            return new OnlineStatus().setVisible(false);
        }

        /**
         * Identical to createStatusOfCode4: status 4 with the given scene.
         */
        public static OnlineStatus createSceneStatus(@SceneCode int sceneCode) {
            return new OnlineStatus().setStatusCode(StatusCode.STATUS_4).setSceneCode(sceneCode);
        }

        /**
         * Copies origin, which resets dismissible, then sets dismissible to true; forced keeps
         * whatever value origin had.
         */
        public static OnlineStatus createForcedCopy(OnlineStatus origin) {
            return new OnlineStatus(origin).setDismissible(true);
        }

        /**
         * Combines invisible with status 1 and scene 20; enabled and forced stay false.
         */
        public static OnlineStatus createInvisibleStatus20() {
            return new OnlineStatus().setVisible(false).setStatusCode(StatusCode.STATUS_1).setSceneCode(SceneCode.SCENE_20);
        }
    }

    /**
     * Takes the general StateListener type, so any adapter or sub-interface declared above can be
     * registered.
     */
    void addCallback(StateListener stateListener);

    void removeCallback(StateListener stateListener);

    boolean hasFlags(OnlineStatus stateEnum);

    OnlineStatus getCurrentStatus();

    boolean isFlagged(Object view);

    boolean isDisplayable();

    void endOffDialog();

    boolean isPermitted();

    boolean hasFlagsFor(Object owner);

    boolean isOnlineEnabled();

    RecordPermissionCallback getRecordPermissionCallback();

    boolean isRecordAllowed();

    /**
     * Interface fields are implicitly public static final, so these keys are compile-time String
     * constants.
     */
    String KEY_RECORD_PROTOCOL_FLAG = "recordProtocolFlag";
    String KEY_END_OFF_DIALOG = "endOffDialog";

}
