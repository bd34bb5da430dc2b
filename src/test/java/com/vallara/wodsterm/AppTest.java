package com.vallara.wodsterm;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A test of the whole program in its host: services get their binders; state is cleared after. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  @Before
  public void host() {
    AppHost.registerServices();
  }

  @After
  public void end() {
    AppHost.resetProcess();
  }
}
