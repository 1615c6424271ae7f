package com.didi.sdk.business.api;

/**
 * Runtime permissions as the app asks for them.
 */
public interface PermissionServiceProvider {

    /**
     * One runtime permission: the Android permission string and why it is asked; a permission
     * with a checker (an AbsPermission) gets its answer handled by it.
     */
    interface Permission {

        String getString();

        String getDesc();

        /**
         * These defaults (0, false, null) leave only the string and the description for an
         * implementer to supply.
         */
        default int getRequestCode() {
            return 0;
        }

        default int getScene() {
            return 0;
        }

        default boolean isCompulsive() {
            return false;
        }

        default Class<?> getCheckerClz() {
            return null;
        }

        default boolean checkOnPageStarted() {
            return false;
        }
    }

    /**
     * Wraps one Permission, which is fixed at construction and never replaced.
     */
    class LocationPermission {
        private final Permission mPermission;

        public LocationPermission(Permission permission) {
            mPermission = permission;
        }

        public Permission getPermission() {
            return mPermission;
        }
    }

    interface RequestCallback {

        void onPermissionGranted(Permission permission);

        void onPermissionDenied(Permission permission);
    }

    interface RecordPermission {

        Permission getOnJsCall();

        Permission getOnListeningOrder();

        Permission getOnStartOff();

        Permission getOnStartRecord();

        boolean checkSelfPermission();

        void clearRelatedDialog(Permission permission);

        /** The record permission that listening for and grabbing orders needs. */
        default Permission getPermissionType() {
            // Listening for orders and grabbing them share the on-listening permission, unless an
            // implementation overrides this.
            return getOnListeningOrder();
        }
    }

    interface PhoneInfoPermission {

        Permission getOnH5Take();
    }

    interface SdCardPermission {

        Permission getOnH5TakePic();

        Permission getOnScanQrCode();
    }
}
