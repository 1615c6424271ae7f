package com.didi.sdk.business.api;

/**
 * Runtime permissions as the app asks for them.
 */
public interface PermissionServiceProvider {

    /**
     * One runtime permission: the Android permission string and why it is asked.
     */
    class Permission {
        private final String mPermission;
        private final String mDesc;

        public Permission(String permission, String desc) {
            mPermission = permission;
            mDesc = desc;
        }

        public String getString() {
            return mPermission;
        }

        public String getDesc() {
            return mDesc;
        }
    }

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
}
