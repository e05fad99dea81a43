/*
 * Binds FindPasswordActivity's back button, title, email field and submit button from its layout.
 * Only the back and submit views get debounced click listeners, which forward to the activity's
 * onClick. unbind nulls the fields, detaches both listeners, and throws if it is called twice.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnemex.client.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which turns any later unbind call into an IllegalStateException.
   */
  private FindPasswordActivity target;

  /**
   * Kept so unbind can remove the back listener, because the listener captures the activity.
   */
  private View backView;

  private View submitView;

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target) {
      // Relies on the content view already being set, since every lookup starts from the decor
      // view.
      this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
      FindPasswordActivity target = this.target;
      // A target that is already null means unbind has run before.
      if(target == null) {
          throw new IllegalStateException("Bindings already cleared.");
      } else {
          this.target = null;
          target.back = null;
          target.info = null;
          target.etMail = null;
          target.btnSbumit = null;
          // Detaching the listeners after nulling the fields releases the last references from
          // these views to the activity.
          this.backView.setOnClickListener(null);
          this.backView = null;
          this.submitView.setOnClickListener(null);
          this.submitView = null;
      }
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
      this.target = target;

      // Fails with the quoted description if R.id.back is missing, and castView then requires an
      // ImageView.
      View view = Utils.findRequiredView(source, R.id.back, "field \'back\' and method \'onClick\'");
      target.back = Utils.castView(view, R.id.back, "field \'back\'", ImageView.class);
      this.backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
              target.onClick(clicked);
          }
      });
      target.info = Utils.findRequiredViewAsType(source, R.id.info, "field \'info\'", TextView.class);
      // The email field is checked to be an EditText and gets no listener.
      target.etMail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field \'etMail\'", EditText.class);

      // The submit button is checked to be a Button, and its clicks go through the same onClick as
      // the back button.
      view = Utils.findRequiredView(source, R.id.btn_sbumit, "field \'btnSbumit\' and method \'onClick\'");
      target.btnSbumit = Utils.castView(view, R.id.btn_sbumit, "field \'btnSbumit\'", Button.class);
      this.submitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
              target.onClick(clicked);
          }
      });
  }
}
