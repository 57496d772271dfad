/*
 * Tests for the options screen (main-menu row 3). Each row of listView1 shows a current choice and
 * opens a dialog when tapped. Choices go to MainActivity statics and to rows of preferencias in
 * vocabulary1, and the tests check that a new game and a new launch obey them. After a dialog
 * changes checkboxes or sliders, the test calls onWindowFocusChanged(true) itself to refresh the
 * row text.
 */
package english.up;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;

public class OpcionesTest extends EnglishUpTest {
	static String fila(opciones o, int n) {
		// Builds row n fresh from the adapter, so the text reflects the adapter's current data
		// rather than what was last drawn.
		ListView lv = o.findViewById(R.id.listView1);
		return ((TextView) lv.getAdapter().getView(n, null, lv).findViewById(R.id.seleccionado)).getText().toString();
	}

	@Test
	public void losIdiomasYLasFormasDeLosVerbos() {
		arrancar();
		opciones o = menu(3, opciones.class);
		assertEquals("English", fila(o, 0));
		assertEquals("Spanish", fila(o, 1));
		assertEquals("Infinitive - Past", fila(o, 2));
		ListView lv = o.findViewById(R.id.listView1);
		tocar(lv, 0);
		// The question-language picker offers six languages.
		assertEquals(6, filas().size());
		// Choosing Spanish for questions while answers are Spanish swaps the two. Preference 1
		// becomes 2 and preference 2 becomes 1.
		elegir("Spanish");
		assertEquals("Spanish", fila(o, 0));
		assertEquals("English", fila(o, 1));
		assertEquals(2, preferencia(1));
		assertEquals(1, preferencia(2));
		tocar(lv, 0);
		// Picking English again swaps back, so answers return to Spanish (2).
		elegir("English");
		assertEquals(2, MainActivity.idiomaresp);
		tocar(lv, 1);
		// The answer picker lists five languages, without English, which is already the question
		// language.
		assertEquals(Arrays.asList("Spanish", "French", "German", "Italian", "Portuguese"), filas());
		// Italian is stored as 5 in preference 2.
		elegir("Italian");
		assertEquals("Italian", fila(o, 1));
		assertEquals(5, preferencia(2));
		tocar(lv, 2);
		// This verb-form pair is stored as 2 and 3 in preferences 3 and 4.
		elegir("Past - Participle");
		assertEquals("Past - Participle", fila(o, 2));
		assertEquals(2, preferencia(3));
		assertEquals(3, preferencia(4));
		preguntas p = menu(0, preguntas.class);
		// The right answer in the next game is the word's Italian column.
		assertEquals(valor("vocabulary1", "SELECT ita FROM nivel WHERE id=" + preguntas.cnumero),
				PreguntasTest.correcta(p));
	}

	@Test
	public void lasOpcionesDePreguntaYDeSonidoRigenEnElJuegoYAlVolver() {
		arrancar();
		opciones o = menu(3, opciones.class);
		assertEquals("Random, Unknown words only, Autospeech", fila(o, 3));
		assertEquals("Sound effects volume: 1, Speech rate: 1.0, Speech pitch: 1.0, Timeout: 1.0", fila(o, 4));
		ListView lv = o.findViewById(R.id.listView1);
		tocar(lv, 3);
		AlertDialog preg = dialogo();
		// The three switches start on, so each click turns one off.
		preg.findViewById(R.id.checkBoxaleatorio).performClick();
		preg.findViewById(R.id.checkBoxnosaber).performClick();
		preg.findViewById(R.id.checkBoxvozauto).performClick();
		o.onWindowFocusChanged(true);
		assertEquals("Normal, All words, Not autospeech", fila(o, 3));
		tocar(lv, 4);
		AlertDialog sonido = dialogo();
		((SeekBar) sonido.findViewById(R.id.volumen)).setProgress(4);
		((SeekBar) sonido.findViewById(R.id.tono)).setProgress(10);
		((SeekBar) sonido.findViewById(R.id.velocidad)).setProgress(0);
		((SeekBar) sonido.findViewById(R.id.vj)).setProgress(2);
		// Each slider's label updates as it moves. Pitch progress 10 shows 1.5, rate 0 shows 0.5,
		// and game speed 2 shows 0.5.
		assertEquals("Sound effects volume: 4", ((TextView) sonido.findViewById(R.id.tvvol)).getText().toString());
		assertEquals("Speech pitch: 1.5", ((TextView) sonido.findViewById(R.id.tvt)).getText().toString());
		assertEquals("Speech rate: 0.5", ((TextView) sonido.findViewById(R.id.tvv)).getText().toString());
		assertEquals("Game speed: 0.5", ((TextView) sonido.findViewById(R.id.tvj)).getText().toString());
		o.onWindowFocusChanged(true);
		// The row summary shows game speed under the name Timeout.
		assertEquals("Sound effects volume: 4, Speech rate: 0.5, Speech pitch: 1.5, Timeout: 0.5", fila(o, 4));
		arrancar();
		assertFalse(MainActivity.aleatorio || MainActivity.nosaber || MainActivity.vozauto);
		assertEquals(1.0f, MainActivity.vol, 0);
		// After relaunch the stored pitch reads back as 15, which the label shows as 1.5, and rate
		// as 5 (0.5).
		assertEquals(15, MainActivity.tono);
		assertEquals(5, MainActivity.velocidad);
		assertEquals(0.5f, MainActivity.gs, 0);
		// en orden y con todas las palabras, la primera pregunta es la primera palabra
		menu(0, preguntas.class);
		assertEquals(1, preguntas.cnumero);
	}
}
