/*
 * Dialog with a message and two text buttons split by a vertical line, built on
 * AbstractCustomDialog. getBottomView inflates the bottom layout and stores the message, button
 * and divider views in public fields. The setters write into those fields and return this for
 * chaining, so they depend on getBottomView having filled them.
 */
package com.cyroza.ecmall.business.login.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.ecmall.core.widget.AbstractCustomDialog;
import com.cyroza.ecmall.login.R;

public class LeftRightButtonCustomDialog extends AbstractCustomDialog {

  public TextView messageView;
  public TextView leftView;
  public TextView rightView;
  public View left_right_dialog_line_vertical;

  public LeftRightButtonCustomDialog(Context context) {
    super(context);
  }

  @Override
  protected View getBottomView() {
    // With a null parent, the root's layout_ attributes from XML are not applied at inflate time.
    View bottomView = LayoutInflater.from(this.context).inflate(
        R.layout.left_right_button_custom_dialog_bottom_layout, null);
    this.messageView = (TextView) bottomView.findViewById(R.id.left_right_dialog_message);
    this.leftView = (TextView) bottomView.findViewById(R.id.left_right_dialog_left);
    this.rightView = (TextView) bottomView.findViewById(R.id.left_right_dialog_right);
    this.left_right_dialog_line_vertical = bottomView.findViewById(R.id.left_right_dialog_line_vertical);
    return bottomView;
  }


  public LeftRightButtonCustomDialog setLeftButton(String text, View.OnClickListener listener) {
    // A null text leaves both the label and the click listener of the left button as they were.
    if (text != null) {
      leftView.setText(text);
      leftView.setOnClickListener(listener);
    }
    return this;
  }

  public LeftRightButtonCustomDialog setLineaVerticalMargin(int topMargin, int bottomMargin) {
    if (left_right_dialog_line_vertical != null) {
      LinearLayout.LayoutParams layoutParams =
          new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.left_right_button_custom_dialog_bootom_line_vertical),
              ViewGroup.LayoutParams.MATCH_PARENT);
      layoutParams.topMargin = topMargin;
      layoutParams.bottomMargin = bottomMargin;
      left_right_dialog_line_vertical.setLayoutParams(layoutParams);
    }
    return this;
  }

  public LeftRightButtonCustomDialog setMessage(String message) {
    if (messageView != null) {
      messageView.setText(message);
    }
    return this;
  }

  public LeftRightButtonCustomDialog setMessage(String message, Integer textColorId) {
    if (messageView != null) {
      messageView.setText(message);
      // textColorId is a color resource id, resolved through the context's resources before it is
      // applied.
      messageView.setTextColor(context.getResources().getColor(textColorId));
    }
    return this;
  }

  public LeftRightButtonCustomDialog setRightButton(String text,  View.OnClickListener listener) {
    // Unlike setLeftButton, a null text is passed on to setText rather than skipped.
    if (rightView != null) {
      rightView.setText(text);
      rightView.setOnClickListener(listener);
    }
    return this;
  }

  public LeftRightButtonCustomDialog setRightButtonColor(int textColorId) {
    if (messageView != null) {
      // The argument goes straight to setTextColor, so it is read as an ARGB color value, not a
      // resource id as in setMessage.
      rightView.setTextColor(textColorId);
    }
    return this;
  }
}
