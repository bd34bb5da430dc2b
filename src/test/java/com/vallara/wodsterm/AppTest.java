package com.vallara.wodsterm;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A test of the whole program in its host: the host binds the real services; state is cleared after. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  @After
  public void end() {
    AppHost.resetProcess();
  }
}
