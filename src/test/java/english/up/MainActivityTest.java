package english.up;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void arranca() throws Exception {
		datos.DB_PATH = RuntimeEnvironment.getApplication().getDatabasePath("x").getParent() + "/";
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int i = 0; i < 500 && MainActivity.dialog.isShowing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertFalse(MainActivity.dialog.isShowing());
		ListView lv = a.findViewById(R.id.menuprincipal);
		assertEquals(6, lv.getAdapter().getCount());
		assertEquals("0", MainActivity.palabrastotales.getText().toString());
	}
}
