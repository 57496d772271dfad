/*
 * Tests for the vocabulary-selection screen, opened from row 2 of the main menu, which drive it by
 * tapping its views. They check the labels it shows, the static fields it sets on MainActivity,
 * and that those choices still hold after a new launch. Each test calls arrancar() first, because
 * menu() needs the main activity. Any sql() edits run before the screen opens, so the counts the
 * screen reads already include them.
 */
package english.up;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BasedatosTest extends EnglishUpTest {
	/**
	 * Casts the view with this id to TextView, so it works only for ids that name text views or
	 * radio buttons.
	 */
	static String texto(basedatos b, int id) {
		return ((TextView) b.findViewById(id)).getText().toString();
	}

	@Test
	public void elModoElegidoSeGuardaParaElJuegoYElArranque() {
		arrancar();
		basedatos b = menu(2, basedatos.class);
		// Each label shows known and total verbs. Right after the first copy nothing is known, so
		// the counts are 0/8 and 0/7.
		assertEquals("Irregular Verbs (0/8)", texto(b, R.id.radio1));
		assertEquals("Phrasal verbs (0/7)", texto(b, R.id.radio2));
		b.findViewById(R.id.radio2).performClick();
		// Tapping the second radio switches the mode at once. In that mode the section label shows
		// " - " rather than a section name.
		assertEquals(2, MainActivity.basedatos);
		assertEquals(" - ", texto(b, R.id.sec));
		// A second launch builds a fresh MainActivity, and the mode chosen on this screen is still
		// 2.
		arrancar();
		assertEquals(2, MainActivity.basedatos);
	}

	@Test
	public void laSeccionElegidaMuestraSusNivelesYSeGuarda() {
		arrancar();
		// Words 5001 and 5002 are marked known beforehand, so the first level of Section 6 should
		// report 2 of its 100 words.
		sql("vocabulary2", "UPDATE nivel SET saber=1 WHERE id IN (5001,5002)");
		basedatos b = menu(2, basedatos.class);
		// Box 3 is toggled before the section change. The later checks show that picking a section
		// leaves all ten levels checked.
		b.findViewById(R.id.boxnivel3).performClick();
		b.findViewById(R.id.sec).performClick();
		assertEquals(95, filas().size());
		elegir("Section 6");
		assertEquals("Section 6", texto(b, R.id.sec));
		// Section 6 covers levels 51 to 60: (6 - 1) * 10 + 1 = 51 through 6 * 10 = 60.
		assertEquals("Level 51", texto(b, R.id.textlevel1));
		assertEquals("Level 60", texto(b, R.id.textlevel10));
		assertEquals("2/100", texto(b, R.id.textpro1));
		assertEquals("0/100", texto(b, R.id.textpro2));
		assertTrue(((CheckBox) b.findViewById(R.id.boxnivel3)).isChecked());
		// The game now draws from the new section and passes over the two known words, so the
		// first question is 5003 or 5004.
		menu(0, preguntas.class);
		assertTrue(preguntas.cnumero == 5003 || preguntas.cnumero == 5004);
		arrancar();
		assertEquals(6, MainActivity.seccion);
		for (boolean nivel : MainActivity.niveles) assertTrue(nivel);
	}

	@Test
	public void lasSeccionesSoloSeOfrecenEnVocabulario() {
		arrancar();
		basedatos b = menu(2, basedatos.class);
		b.findViewById(R.id.radio1).performClick();
		b.findViewById(R.id.sec).performClick();
		// In irregular-verb mode no section picker opens: the latest dialog is still the one
		// MainActivity showed at launch.
		assertSame(MainActivity.dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void losColoresDelProgresoSiguenSusLimites() {
		arrancar();
		basedatos b = menu(2, basedatos.class);
		TextView tv = b.findViewById(R.id.textpro1);
		// Pairs of progress value and expected colour, chosen on both sides of each edge. Below 25
		// is red, 25 to 74 is yellow, and 75 or more is 0xFF00CC00.
		int[][] casos = {{24, Color.RED}, {25, Color.YELLOW}, {74, Color.YELLOW}, {75, 0xFF00CC00}};
		for (int[] caso : casos) {
			b.ponercolor(tv, caso[0]);
			assertEquals(caso[1], tv.getCurrentTextColor());
		}
	}

	@Test
	public void unNivelQuitadoNoSePreguntaNiVuelve() {
		arrancar();
		basedatos b = menu(2, basedatos.class);
		// Unchecking box 1 removes the first level. With 100 words per level, every question must
		// then come from ids 101 to 200.
		b.findViewById(R.id.boxnivel1).performClick();
		assertFalse(MainActivity.niveles[0]);
		for (int i = 0; i < 5; i++) {
			menu(0, preguntas.class);
			assertTrue(preguntas.cnumero > 100 && preguntas.cnumero <= 200);
			// Set again before each round, as procesoNuevo does before every test, so each new
			// game starts under the same flag as the first.
			opciones.cambio = true;
		}
		arrancar();
		assertFalse(MainActivity.niveles[0]);
		assertTrue(MainActivity.niveles[1]);
	}

	@Test
	public void borrarDevuelveLosVerbosANoSabidos() {
		arrancar();
		// Marks three irregular and two phrasal verbs as known directly in the verbs database.
		sql("verbs", "UPDATE irregular SET saber=1 WHERE id<=3");
		sql("verbs", "UPDATE phrasal SET saber=1 WHERE id<=2");
		basedatos b = menu(2, basedatos.class);
		assertEquals("Irregular Verbs (3/8)", texto(b, R.id.radio1));
		assertEquals("Phrasal verbs (2/7)", texto(b, R.id.radio2));
		// buttoni resets only the irregular verbs. The phrasal count stays 2/7 until buttonp is
		// pressed.
		b.findViewById(R.id.buttoni).performClick();
		assertEquals("Irregular Verbs (0/8)", texto(b, R.id.radio1));
		assertEquals("Phrasal verbs (2/7)", texto(b, R.id.radio2));
		b.findViewById(R.id.buttonp).performClick();
		assertEquals("Phrasal verbs (0/7)", texto(b, R.id.radio2));
		// Checks the stored rows as well as the label, so the reset reaches the database.
		assertEquals("0", valor("verbs", "SELECT count(*) FROM phrasal WHERE saber=1"));
	}
}
