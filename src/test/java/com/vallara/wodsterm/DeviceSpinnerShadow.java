package com.vallara.wodsterm;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host fix: Robolectric's own spinner shadow reports setSelection to the listener at once; a
 * device reports it once, after layout. This shadow keeps the device's behaviour.
 */
@Implements(AbsSpinner.class)
public class DeviceSpinnerShadow extends ShadowAbsSpinner {
  @RealObject
  private AbsSpinner mSpinner;

  @Implementation
  @Override
  protected void setSelection(int position) {
    reflector(SpinnerReflector.class, mSpinner).setSelection(position);
  }

  @ForType(AbsSpinner.class)
  interface SpinnerReflector {
    @Direct
    void setSelection(int position);
  }
}
