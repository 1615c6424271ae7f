// Stand-in for the sign-in SDK's login scenes (which flow a request belongs to).
package com.didi.unifylogin.base.net;

public enum LoginScene {
    SCENE_THIRD_ONE_BIND_LOGIN
}
