package com.fennotix.shop;
import static org.junit.Assert.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner; import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class SmokeTest { @Test public void res() { assertEquals("Fennotix Shop", RuntimeEnvironment.getApplication().getString(R.string.app_name)); } }
