/*
 * Declares the callbacks a user screen receives: the init payload, the user info, and, through
 * MessageView, text messages.
 */
package app.user.contract;

import app.stat.ui.MessageView;
import com.jalsavex.shangwutuan_tv.user.entity.UserEntity;
import com.jalsavex.shangwutuan_tv.user.entity.UserInitEntity;

public interface UserView extends MessageView {

    void onInit(UserInitEntity entity);

    void onUserInfo(UserEntity entity);
}
