package com.didi.map.sdk.fullscreen;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 用于判断 ROM 信息。
 */
public class RomUtils {
    public static final String unknown = "unknown";
    public static final String huawei = "huawei";
    public static final String vivo = "vivo";
    public static final String xiaomi = "xiaomi";
    public static final String oppo = "oppo";
    public static final String meizu = "meizu";
    public static final String samsung = "samsung";
    public static final String qihoo360 = "360";
    public static final String smartisan = "smartisan";

    private static final String emuiVersionKey = "ro.build.version.emui";
    private static final String miuiVersionKey = "ro.miui.ui.version.name";

    private static String manufacturer;
    private static String miuiVersionName;
    private static String emuiProperty;
    private static String emuiVersion;

    /**
     * Lowercased once and cached; for example "Xiaomi" becomes "xiaomi", which matches the
     * RomUtils constants used in switch statements.
     */
    public static String getManufacturer() {
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = Build.MANUFACTURER;
            if (TextUtils.isEmpty(manufacturer)) {
                // An empty manufacturer is not cached, because isEmpty triggers another read of
                // Build on the next call.
                manufacturer = "";
            } else {
                manufacturer = manufacturer.toLowerCase();
            }
        }

        return manufacturer;
    }

    /**
     * Reads a system property through reflection and returns "" if any step fails.
     */
    public static String getSystemProperty(String name) {
        String res = "";

        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method m_get = clazz.getMethod("get", String.class);
            // get is static and the class has no public constructor, so it is invoked with no instance.
            res = (String) m_get.invoke(null, name);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    public static boolean isMiuiNotch(String name) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");

            if (clazz != null) {
                Method m_get = clazz.getDeclaredMethod("getInt", String.class, int.class);

                if (m_get != null) {
                    // The property name passed in is ignored; this always reads ro.miui.notch,
                    // with default 0, and returns true only when the value is 1.
                    return (int) m_get.invoke(clazz, "ro.miui.notch", 0) == 1;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isMiui() {
        // A failed read gives "", which is cached, so the property is read at most once.
        if (miuiVersionName == null) {
            miuiVersionName = getSystemProperty(miuiVersionKey);
        }

        return !TextUtils.isEmpty(miuiVersionName);
    }

    /**
     * Whether the rom of current phone is emui.
     *
     * @return True to emui, false otherwise.
     */
    public static boolean isEmui() {
        if (emuiProperty == null) {
            emuiProperty = getSystemProperty(emuiVersionKey);
        }

        return !TextUtils.isEmpty(emuiProperty);
    }

    /**
     * Whether the version of emui of current phone is 3.x.
     *
     * @return True to 3.x, false otherwise.
     */
    public static boolean isEmui3() {
        return isEmui30() || isEmui31();
    }

    /**
     * Whether the version of emui of current phone is 3.1.
     *
     * @return True to 3.1, false otherwise.
     */
    public static boolean isEmui31() {
        String ver = getEmuiVersion();
        // getEmuiVersion never returns null, so contains is safe on a non-EMUI device, where the
        // version is "".
        return "EmotionUI 3".equals(ver) || ver.contains("EmotionUI_3.1");
    }

    /**
     * Whether the version of emui of current phone is 3.0.
     *
     * @return True to 3.0, false otherwise.
     */
    public static boolean isEmui30() {
        String ver = getEmuiVersion();
        return ver.contains("EmotionUI_3.0");
    }

    /**
     * Get the version of emui of current phone.
     *
     * @return the version of emui of current phone.
     */
    public static String getEmuiVersion() {
        if (emuiVersion == null) {
            // Reads the same key as isEmui, so the version string is the raw emui property.
            emuiVersion = isEmui() ? getSystemProperty(emuiVersionKey) : "";
        }
        return emuiVersion;
    }
}
