/*
 * Connects a CharacterActivity to its inflated layout. The constructor looks up each required view
 * by id, casts it and stores it in the matching field of the activity. It also wires the back
 * arrow and the six fanyi row containers to the activity's onClick. Each clickable view is also
 * kept in a field here, because unbind clears the activity's fields before it detaches the
 * listeners. Binding must happen after the layout is set, and unbind may run only once per
 * instance; a second call throws.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnemex.client.R;

public class CharacterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null and treats that null as the sign that bindings are
   * already cleared.
   */
  private CharacterActivity target;

  /**
   * This field and the six fanyi*View fields below hold the views that received click listeners,
   * so unbind can still reach them after the activity's own fields are nulled.
   */
  private View backView;

  private View fanyi2000View;

  private View fanyi4000View;

  private View fanyi10000View;

  private View fanyi20000View;

  private View fanyi40000View;

  private View fanyi100000View;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; if this runs before the content view is set, the first required lookup finds nothing
   * and throws.
   */
  @UiThread
  public CharacterActivity_ViewBinding(CharacterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharacterActivity_ViewBinding(final CharacterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the untyped view is fetched first so it can be cast into the
    // activity's field and also kept for removing its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops further clicks on any debounced view until the posted
    // re-enable step has run, so rapid taps reach onClick once; it captures target, which is why
    // unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The header views left, info, rightText, rightImage and right are bound without listeners.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    // Each fanyi row binds four children (image, text, Ori text and btn) without listeners; only
    // the enclosing RelativeLayout forwards clicks, so a tap on a child that does not consume it
    // reaches the row.
    target.imgFanyi2000 = Utils.findRequiredViewAsType(source, R.id.img_fanyi_2000, "field 'imgFanyi2000'", ImageView.class);
    target.tvFanyi2000 = Utils.findRequiredViewAsType(source, R.id.tv_fanyi_2000, "field 'tvFanyi2000'", TextView.class);
    target.tvFanyi2000Ori = Utils.findRequiredViewAsType(source, R.id.tv_fanyi_2000_ori, "field 'tvFanyi2000Ori'", TextView.class);
    target.btnFanyi2000 = Utils.findRequiredViewAsType(source, R.id.btn_fanyi_2000, "field 'btnFanyi2000'", TextView.class);
    // The row container gets the listener, and onClick receives this container view, so its id is
    // what tells the six rows apart.
    view = Utils.findRequiredView(source, R.id.fanyi_2000, "field 'fanyi2000' and method 'onClick'");
    target.fanyi2000 = Utils.castView(view, R.id.fanyi_2000, "field 'fanyi2000'", RelativeLayout.class);
    fanyi2000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same four-children-plus-clickable-row pattern as the 2000 row, repeated for the 4000, 10000,
    // 20000, 40000 and 100000 rows.
    target.imgFanyi4000 = Utils.findRequiredViewAsType(source, R.id.img_fanyi_4000, "field 'imgFanyi4000'", ImageView.class);
    target.tvFanyi4000 = Utils.findRequiredViewAsType(source, R.id.tv_fanyi_4000, "field 'tvFanyi4000'", TextView.class);
    target.tvFanyi4000Ori = Utils.findRequiredViewAsType(source, R.id.tv_fanyi_4000_ori, "field 'tvFanyi4000Ori'", TextView.class);
    target.btnFanyi4000 = Utils.findRequiredViewAsType(source, R.id.btn_fanyi_4000, "field 'btnFanyi4000'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fanyi_4000, "field 'fanyi4000' and method 'onClick'");
    target.fanyi4000 = Utils.castView(view, R.id.fanyi_4000, "field 'fanyi4000'", RelativeLayout.class);
    fanyi4000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgFanyi10000 = Utils.findRequiredViewAsType(source, R.id.img_fanyi_10000, "field 'imgFanyi10000'", ImageView.class);
    target.tvFanyi10000 = Utils.findRequiredViewAsType(source, R.id.tv_fanyi_10000, "field 'tvFanyi10000'", TextView.class);
    target.tvFanyi10000Ori = Utils.findRequiredViewAsType(source, R.id.tv_fanyi_10000_ori, "field 'tvFanyi10000Ori'", TextView.class);
    target.btnFanyi10000 = Utils.findRequiredViewAsType(source, R.id.btn_fanyi_10000, "field 'btnFanyi10000'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fanyi_10000, "field 'fanyi10000' and method 'onClick'");
    target.fanyi10000 = Utils.castView(view, R.id.fanyi_10000, "field 'fanyi10000'", RelativeLayout.class);
    fanyi10000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgFanyi20000 = Utils.findRequiredViewAsType(source, R.id.img_fanyi_20000, "field 'imgFanyi20000'", ImageView.class);
    target.tvFanyi20000 = Utils.findRequiredViewAsType(source, R.id.tv_fanyi_20000, "field 'tvFanyi20000'", TextView.class);
    target.tvFanyi20000Ori = Utils.findRequiredViewAsType(source, R.id.tv_fanyi_20000_ori, "field 'tvFanyi20000Ori'", TextView.class);
    target.btnFanyi20000 = Utils.findRequiredViewAsType(source, R.id.btn_fanyi_20000, "field 'btnFanyi20000'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fanyi_20000, "field 'fanyi20000' and method 'onClick'");
    target.fanyi20000 = Utils.castView(view, R.id.fanyi_20000, "field 'fanyi20000'", RelativeLayout.class);
    fanyi20000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgFanyi40000 = Utils.findRequiredViewAsType(source, R.id.img_fanyi_40000, "field 'imgFanyi40000'", ImageView.class);
    target.tvFanyi40000 = Utils.findRequiredViewAsType(source, R.id.tv_fanyi_40000, "field 'tvFanyi40000'", TextView.class);
    target.tvFanyi40000Ori = Utils.findRequiredViewAsType(source, R.id.tv_fanyi_40000_ori, "field 'tvFanyi40000Ori'", TextView.class);
    target.btnFanyi40000 = Utils.findRequiredViewAsType(source, R.id.btn_fanyi_40000, "field 'btnFanyi40000'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fanyi_40000, "field 'fanyi40000' and method 'onClick'");
    target.fanyi40000 = Utils.castView(view, R.id.fanyi_40000, "field 'fanyi40000'", RelativeLayout.class);
    fanyi40000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgFanyi100000 = Utils.findRequiredViewAsType(source, R.id.img_fanyi_100000, "field 'imgFanyi100000'", ImageView.class);
    target.tvFanyi100000 = Utils.findRequiredViewAsType(source, R.id.tv_fanyi_100000, "field 'tvFanyi100000'", TextView.class);
    target.tvFanyi100000Ori = Utils.findRequiredViewAsType(source, R.id.tv_fanyi_100000_ori, "field 'tvFanyi100000Ori'", TextView.class);
    target.btnFanyi100000 = Utils.findRequiredViewAsType(source, R.id.btn_fanyi_100000, "field 'btnFanyi100000'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fanyi_100000, "field 'fanyi100000' and method 'onClick'");
    target.fanyi100000 = Utils.castView(view, R.id.fanyi_100000, "field 'fanyi100000'", RelativeLayout.class);
    fanyi100000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The root layout is bound last, without a listener.
    target.activityCharacter = Utils.findRequiredViewAsType(source, R.id.activity_character, "field 'activityCharacter'", LinearLayout.class);
  }

  /**
   * Clears in two passes: first every activity field, then each listener and its stored view; the
   * stored *View fields are needed for the second pass because the first pass has already nulled
   * the activity's references.
   */
  @Override
  @CallSuper
  public void unbind() {
    CharacterActivity target = this.target;
    // A second unbind, or any call after bindings were cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field work, so a later repeat call is reported as already cleared even if
    // a step below throws.
    this.target = null;

    target.back = null;
    target.left = null;
    target.info = null;
    target.rightText = null;
    target.rightImage = null;
    target.right = null;
    target.imgFanyi2000 = null;
    target.tvFanyi2000 = null;
    target.tvFanyi2000Ori = null;
    target.btnFanyi2000 = null;
    target.fanyi2000 = null;
    target.imgFanyi4000 = null;
    target.tvFanyi4000 = null;
    target.tvFanyi4000Ori = null;
    target.btnFanyi4000 = null;
    target.fanyi4000 = null;
    target.imgFanyi10000 = null;
    target.tvFanyi10000 = null;
    target.tvFanyi10000Ori = null;
    target.btnFanyi10000 = null;
    target.fanyi10000 = null;
    target.imgFanyi20000 = null;
    target.tvFanyi20000 = null;
    target.tvFanyi20000Ori = null;
    target.btnFanyi20000 = null;
    target.fanyi20000 = null;
    target.imgFanyi40000 = null;
    target.tvFanyi40000 = null;
    target.tvFanyi40000Ori = null;
    target.btnFanyi40000 = null;
    target.fanyi40000 = null;
    target.imgFanyi100000 = null;
    target.tvFanyi100000 = null;
    target.tvFanyi100000Ori = null;
    target.btnFanyi100000 = null;
    target.fanyi100000 = null;
    target.activityCharacter = null;

    // Removing the listeners drops the activity references they captured, so views that outlive
    // this binding do not keep the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    fanyi2000View.setOnClickListener(null);
    fanyi2000View = null;
    fanyi4000View.setOnClickListener(null);
    fanyi4000View = null;
    fanyi10000View.setOnClickListener(null);
    fanyi10000View = null;
    fanyi20000View.setOnClickListener(null);
    fanyi20000View = null;
    fanyi40000View.setOnClickListener(null);
    fanyi40000View = null;
    fanyi100000View.setOnClickListener(null);
    fanyi100000View = null;
  }
}
