/*
 * Holds typed references to the views of the phone-login layout, looked up by id once when the
 * binding is built, so a screen reads fields instead of searching the view tree again. inflate is
 * the only way to get one: it inflates the layout with no parent and hands the root to the private
 * constructor. The layout's root must stay a LinearLayout, or the cast in inflate fails.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jk.fufeicommon.R;
import com.jk.fufeicommon.views.PhoneCode;

/**
 * View binding of layout fufeicommon_activity_phonelogin.
 */
public final class FufeicommonActivityPhoneloginBinding {
  private final LinearLayout rootView;
  public final ImageView appLogo;
  public final RadioButton checkbox;
  public final LinearLayout checkLayout;
  public final TextView checkboxmsg;
  public final ImageView closeBtn;
  public final TextView message;
  public final PhoneCode phoneCode;
  public final LinearLayout phoneCodeLayout;
  public final EditText phoneEdit;
  public final LinearLayout phoneLayout;
  public final RadioGroup radioGroup;
  public final TextView restartYzmBtn;
  public final ImageView wxLogin;
  public final TextView wxLoginTitle;
  public final TextView yzmBtn;

  /**
   * Each field is searched under the root only; an id missing from the layout leaves its field
   * null instead of failing here.
   */
  private FufeicommonActivityPhoneloginBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.appLogo = rootView.findViewById(R.id.app_logo);
    this.checkbox = rootView.findViewById(R.id.checkbox);
    this.checkLayout = rootView.findViewById(R.id.check_layout);
    this.checkboxmsg = rootView.findViewById(R.id.checkboxmsg);
    this.closeBtn = rootView.findViewById(R.id.close_btn);
    this.message = rootView.findViewById(R.id.message);
    this.phoneCode = rootView.findViewById(R.id.phone_code);
    this.phoneCodeLayout = rootView.findViewById(R.id.phone_code_layout);
    this.phoneEdit = rootView.findViewById(R.id.phone_edit);
    this.phoneLayout = rootView.findViewById(R.id.phone_layout);
    this.radioGroup = rootView.findViewById(R.id.radio_group);
    this.restartYzmBtn = rootView.findViewById(R.id.restart_yzm_btn);
    this.wxLogin = rootView.findViewById(R.id.wx_login);
    this.wxLoginTitle = rootView.findViewById(R.id.wx_login_title);
    this.yzmBtn = rootView.findViewById(R.id.yzm_btn);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and attachToRoot false, the returned root is not attached anywhere, so the
   * caller must attach it, for example through setContentView(getRoot()).
   */
  public static FufeicommonActivityPhoneloginBinding inflate(LayoutInflater inflater) {
    return new FufeicommonActivityPhoneloginBinding(
        (LinearLayout) inflater.inflate(R.layout.fufeicommon_activity_phonelogin, null, false));
  }
}
