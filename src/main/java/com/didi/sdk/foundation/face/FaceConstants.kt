/*
 * Holds the default face-verification host and theme constants.
 */
package com.didi.sdk.foundation.face

class FaceConstants {

    companion object {
        internal const val host = "https://security.example"

        internal const val defaultTheme = FaceVerifyHelper.THEME_HH

    }
}
