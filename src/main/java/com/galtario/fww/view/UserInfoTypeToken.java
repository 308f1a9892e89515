/*
 * Fixes UserInfo as TypeToken's type argument; Java records it in this subclass's generic
 * superclass, where reflection can read it.
 */
package com.galtario.fww.view;

import com.galtario.fww.model.UserInfo;
import com.galtario.fww.reflect.TypeToken;

/**
 * 用户信息类反射的Token
 *
 */
class UserInfoTypeToken extends TypeToken<UserInfo> {
    final InterstitialBusinssDirector director;

    UserInfoTypeToken(InterstitialBusinssDirector director) {
        this.director = director;
    }
}
