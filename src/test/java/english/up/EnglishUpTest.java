/*
 * Base class for every test. Before each test it resets the static state a new process would have.
 * It launches MainActivity as the launcher does, and it offers helpers to tap list rows, pick
 * dialog items, follow started intents, and read or write the copied SQLite databases directly.
 * Tests call arrancar() first: menu() uses main, and the database helpers need the files that
 * launch copies into DB_PATH.
 */
package english.up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

// Lo que comparten las pruebas: la app arranca como desde el lanzador y se recorre como un usuario.
@RunWith(RobolectricTestRunner.class)
public abstract class EnglishUpTest {
	/**
	 * The activity from the latest arrancar(); menu() taps rows of its main list.
	 */
	MainActivity main;

	// lo que un proceso nuevo tiene; las bases van a la carpeta de la app bajo Robolectric
	@Before
	public void procesoNuevo() {
		// The trailing slash lets sql(), valor() and the tests append a file name straight onto
		// this path.
		datos.DB_PATH = RuntimeEnvironment.getApplication().getDatabasePath("vocabulary").getParent() + "/";
		datos.DB_NAME = "vocabulary";
		// These statics could still hold values from an earlier test, so they are set back here.
		opciones.cambio = true;
		preguntas.toca = -1;
	}

	MainActivity arrancar() {
		Intent lanzador = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup() carries the activity through creation to resumed. The test then waits for
		// MainActivity.dialog to close before it touches the screen.
		main = Robolectric.buildActivity(MainActivity.class, lanzador).setup().get();
		esperar(() -> !MainActivity.dialog.isShowing());
		return main;
	}

	/**
	 * Runs up to 1000 rounds, each running the main looper's due tasks and then sleeping 10 ms so
	 * work on other threads can progress. That is about 10 s in all, after which the condition
	 * must be true or the test fails.
	 */
	static void esperar(BooleanSupplier hecho) {
		for (int i = 0; i < 1000 && !hecho.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertTrue(hecho.getAsBoolean());
	}

	// toca la fila del menú principal y abre la pantalla que pide
	<T extends Activity> T menu(int fila, Class<T> pantalla) {
		tocar(main.findViewById(R.id.menuprincipal), fila);
		return abrir(main, pantalla);
	}

	static void tocar(ListView lista, int fila) {
		// Advances the looper clock by 100 ms and runs whatever falls due before tapping, then
		// runs the tasks the tap posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		lista.performItemClick(lista.getChildAt(fila), fila, fila);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> T abrir(Activity desde, Class<T> pantalla) {
		// Takes the intent the activity started, checks its target class, and builds that activity
		// from the same intent so any extras reach it.
		Intent i = shadowOf(desde).getNextStartedActivity();
		assertEquals(pantalla.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(pantalla, i).setup().get();
	}

	// lo que se envía a través del selector de "Compartir" o "Enviar mail"
	static Intent elegido(Activity desde) {
		Intent selector = shadowOf(desde).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		// Unwraps the intent the chooser carries, which is the one the user would send.
		return selector.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	static AlertDialog dialogo() {
		// The cast fails if the latest dialog is not an AlertDialog.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	// las filas del menú contextual que se acaba de abrir
	static List<String> filas() {
		ListAdapter a = dialogo().getListView().getAdapter();
		List<String> filas = new ArrayList<String>();
		for (int i = 0; i < a.getCount(); i++) filas.add(a.getItem(i).toString());
		return filas;
	}

	static void elegir(String fila) {
		// Finds the row by its text, so tests don't depend on row positions.
		shadowOf(dialogo()).clickOnItem(filas().indexOf(fila));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void sql(String base, String orden) {
		// Opens and closes its own connection for each statement, so changes are written before
		// the app reads them.
		SQLiteDatabase bd = SQLiteDatabase.openDatabase(datos.DB_PATH + base, null, SQLiteDatabase.OPEN_READWRITE);
		bd.execSQL(orden);
		bd.close();
	}

	static String valor(String base, String consulta) {
		SQLiteDatabase bd = SQLiteDatabase.openDatabase(datos.DB_PATH + base, null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = bd.rawQuery(consulta, null);
		// Returns only the first column of the first row, or null when the query finds no rows.
		String v = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		bd.close();
		return v;
	}

	static int preferencia(int id) {
		// Reads row id of the preferencias table in vocabulary1; parseInt throws if the row is
		// missing.
		return Integer.parseInt(valor("vocabulary1", "SELECT p FROM preferencias WHERE id=" + id));
	}
}
