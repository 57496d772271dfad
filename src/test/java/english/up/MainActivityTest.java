/*
 * Tests for the main screen at launch. The first launch must copy the verbs database and
 * vocabulary1 to vocabulary19, each stamped with datos.version, set default choices, and list six
 * menu rows. Two rows hand off to other apps: a share chooser and the store page. A later launch
 * must read choices and known words back from the databases. A copy that fails partway must be
 * redone on the next launch.
 */
package english.up;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class MainActivityTest extends EnglishUpTest {
	/**
	 * The store link, used both in the challenge text and by the vote row.
	 */
	static final String TIENDA = "https://play.google.com/store/apps/details?id=english.up";

	// la base está copiada y lleva la versión de la app
	static void alDia(String base) {
		SQLiteDatabase bd = SQLiteDatabase.openDatabase(datos.DB_PATH + base, null, SQLiteDatabase.OPEN_READONLY);
		// Matching datos.version shows the file was fully copied rather than left stale.
		assertEquals(datos.version, bd.getVersion());
		bd.close();
	}

	@Test
	public void elPrimerArranqueCopiaLasBasesYMuestraElMenu() {
		arrancar();
		// k = 0 stands for the verbs database and 1 to 19 for vocabularyk, 20 files in all.
		for (int k = 0; k <= 19; k++) alDia(k == 0 ? "verbs" : "vocabulary" + k);
		// Defaults after a first launch: mode 3, section 1, volume 0.01 and game speed 1.0.
		assertEquals(3, MainActivity.basedatos);
		assertEquals(1, MainActivity.seccion);
		assertEquals(0.01f, MainActivity.vol, 0);
		assertEquals(1.0f, MainActivity.gs, 0);
		ListView lv = main.findViewById(R.id.menuprincipal);
		String[] titulos = {"Play", "Challenge someone", "Select vocabulary", "Game options", "Search a word", "Vote or update EnglishUp"};
		assertEquals(titulos.length, lv.getAdapter().getCount());
		for (int i = 0; i < titulos.length; i++) {
			// Builds each row fresh with no view to reuse, then checks its title and that its icon
			// has a drawable.
			View fila = lv.getAdapter().getView(i, null, lv);
			assertEquals(titulos[i], ((TextView) fila.findViewById(R.id.nombre)).getText().toString());
			assertNotNull(((ImageView) fila.findViewById(R.id.imagen)).getDrawable());
		}
		// The known-word counter starts at zero after a fresh copy.
		assertEquals("0", ((TextView) main.findViewById(R.id.palabrastotales)).getText().toString());
	}

	@Test
	public void retarYVotar() {
		arrancar();
		// Row 1 shares a challenge through a chooser, and row 5 opens the store page directly.
		tocar(main.findViewById(R.id.menuprincipal), 1);
		Intent reto = elegido(main);
		assertEquals(Intent.ACTION_SEND, reto.getAction());
		assertEquals("I scored 0 in EnglishUp, can you beat me? - " + TIENDA, reto.getStringExtra(Intent.EXTRA_TEXT));
		tocar(main.findViewById(R.id.menuprincipal), 5);
		Intent tienda = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tienda.getAction());
		assertEquals(TIENDA, tienda.getDataString());
	}

	@Test
	public void elSegundoArranqueNoCopiaNadaYLeeLasPreferencias() {
		arrancar();
		// Three words are marked known, two in vocabulary1 and one in vocabulary2. The counter "3"
		// therefore sums across databases.
		sql("vocabulary1", "UPDATE nivel SET saber=1 WHERE id IN (1,101)");
		sql("vocabulary2", "UPDATE nivel SET saber=1 WHERE id=5001");
		// Values for preference rows 1 to 23, in order: four languages, three switches, volume,
		// pitch, rate, speed, ten levels, section and mode. A stored 5 reads back as volume 0.05,
		// and 50 as speed 0.5.
		int[] p = {3, 4, 2, 3, 0, 0, 0, 5, 12, 8, 50, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 6, 1};
		for (int i = 0; i < p.length; i++) sql("vocabulary1", "UPDATE preferencias SET p=" + p[i] + " WHERE id=" + (i + 1));
		arrancar();
		assertEquals("3", ((TextView) main.findViewById(R.id.palabrastotales)).getText().toString());
		assertEquals(3, MainActivity.idiomapreg);
		assertEquals(4, MainActivity.idiomaresp);
		assertEquals(2, MainActivity.idiomapregverbo);
		assertEquals(3, MainActivity.idiomarespverbo);
		assertFalse(MainActivity.aleatorio || MainActivity.nosaber || MainActivity.vozauto);
		assertEquals(0.05f, MainActivity.vol, 0);
		assertEquals(12, MainActivity.tono);
		assertEquals(8, MainActivity.velocidad);
		assertEquals(0.5f, MainActivity.gs, 0);
		// Level flags come from rows 12 to 21, which alternate 0 and 1, so only odd-indexed levels
		// are on.
		for (int i = 0; i < 10; i++) assertEquals(i % 2 == 1, MainActivity.niveles[i]);
		assertEquals(6, MainActivity.seccion);
		assertEquals(1, MainActivity.basedatos);
	}

	@Test
	public void unaCopiaQueFallaAMitadSeRepiteEnElSiguienteArranque() {
		// A directory placed where vocabulary5 should go makes that copy fail during the launch.
		File estorbo = new File(datos.DB_PATH + "vocabulary5");
		estorbo.mkdirs();
		Throwable[] fallo = {null};
		Thread.UncaughtExceptionHandler antes = Thread.getDefaultUncaughtExceptionHandler();
		// The launch's failure is caught here so it doesn't end the test; its arrival signals that
		// the failed launch has finished.
		Thread.setDefaultUncaughtExceptionHandler((hilo, e) -> fallo[0] = e);
		Robolectric.buildActivity(MainActivity.class).setup();
		esperar(() -> fallo[0] != null);
		// Puts the previous handler back so later tests see the usual behaviour.
		Thread.setDefaultUncaughtExceptionHandler(antes);
		estorbo.delete();
		arrancar();
		// The new launch must finish the interrupted copy, so vocabulary5 and every later file
		// reach the current version.
		for (int k = 5; k <= 19; k++) alDia("vocabulary" + k);
	}
}
