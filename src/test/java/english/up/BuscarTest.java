/*
 * Tests for the word-search screen (main-menu row 4) and the full-list screen it opens. Each
 * search types a pattern, taps search, and waits for dialog2 to close before reading the result
 * table. That table is a row of vertical LinearLayouts, one per column, with a header and
 * separator lines on top. Tapping a word must speak it in the language of its column. The buscar
 * helper depends on main, so arrancar() must run first.
 */
package english.up;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class BuscarTest extends EnglishUpTest {
	// los textos de la columna n de la tabla, sin los espacios
	static List<String> columna(LinearLayout tabla, int n) {
		// Each child of the table is one column, and its TextViews run top to bottom starting with
		// the header.
		LinearLayout col = (LinearLayout) tabla.getChildAt(n);
		List<String> textos = new ArrayList<String>();
		for (int i = 0; i < col.getChildCount(); i++) textos.add(((TextView) col.getChildAt(i)).getText().toString().trim());
		return textos;
	}

	/**
	 * Tapping a word creates a new speech engine. The test fires its init callback with SUCCESS
	 * itself so the speaking step runs, then checks the spoken text equals the word and the
	 * language matches the column.
	 */
	static void escuchar(View palabra, Locale idioma) {
		palabra.performClick();
		ShadowTextToSpeech voz = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		voz.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(((TextView) palabra).getText().toString(), voz.getLastSpokenText());
		assertEquals(idioma, voz.getCurrentLanguage());
	}

	buscar buscar(String palabra) {
		buscar b = menu(4, buscar.class);
		((EditText) b.findViewById(R.id.patron)).setText(palabra);
		b.findViewById(R.id.realizabusqueda).performClick();
		// The search runs while dialog2 is showing, so its closing marks the table as complete.
		esperar(() -> !buscar.dialog2.isShowing());
		return b;
	}

	@Test
	public void buscaEnLosPhrasalVerbsYEnCadaDivisionEntreAlternativasYConPorciento() {
		arrancar();
		// % works as a wildcard, so "%r%" matches any text containing r. Three phrasal verbs plus
		// seven words give the "10 matches" in the message, and each block gets its own "-----"
		// separator.
		buscar b = buscar("%r%");
		LinearLayout tabla = b.findViewById(R.id.bloq1);
		assertEquals(Arrays.asList("ENGLISH", "-----", "look after", "run out of", "turn off", "-----",
				"person", "year", "world", "water", "friend", "bridge", "mirror"), columna(tabla, 1));
		assertEquals("10 matches found. Press one to hear it.", shadowOf(buscar.dialog2).getMessage().toString());
		b.findViewById(R.id.button1).performClick();
		// Switches the search to Spanish words, and the button then shows the chosen mode.
		elegir("By spanish word");
		assertEquals("By spanish word", ((TextView) b.findViewById(R.id.button1)).getText().toString());
		((EditText) b.findViewById(R.id.patron)).setText("vez");
		b.findViewById(R.id.realizabusqueda).performClick();
		esperar(() -> !buscar.dialog2.isShowing());
		// Seven columns are expected: the numbering in column 0, English in 1, French in 3, German
		// in 4, Italian in 5 and Portuguese in 6.
		assertEquals(7, tabla.getChildCount());
		// "vez" is one alternative of a |-separated entry, so each alternative is searched on its
		// own. The single match is numbered "1." under three blank header cells.
		assertEquals(Arrays.asList("", "", "", "1."), columna(tabla, 0));
		assertEquals(Arrays.asList("ENGLISH", "-----", "-----", "time"), columna(tabla, 1));
		assertEquals(Arrays.asList("FRENCH", "-----", "-----", "temps|fois"), columna(tabla, 3));
		assertEquals(Arrays.asList("PORTUGUESE", "-----", "-----", "tempo|vez"), columna(tabla, 6));
		// The English, French, German and Italian columns each speak with their own locale.
		escuchar(((LinearLayout) tabla.getChildAt(1)).getChildAt(3), Locale.ENGLISH);
		escuchar(((LinearLayout) tabla.getChildAt(3)).getChildAt(3), Locale.FRENCH);
		escuchar(((LinearLayout) tabla.getChildAt(4)).getChildAt(3), Locale.GERMAN);
		escuchar(((LinearLayout) tabla.getChildAt(5)).getChildAt(3), Locale.ITALIAN);
	}

	@Test
	public void unaPalabraQueNoExiste() {
		arrancar();
		// With no match the table holds only one child: a notice whose last TextView carries the
		// match count.
		LinearLayout tabla = buscar("zzz").findViewById(R.id.bloq1);
		assertEquals(1, tabla.getChildCount());
		LinearLayout aviso = (LinearLayout) tabla.getChildAt(0);
		TextView texto = (TextView) aviso.getChildAt(aviso.getChildCount() - 1);
		assertTrue(texto.getText().toString().startsWith("0 matches found."));
	}

	@Test
	public void verTodo() {
		arrancar();
		buscar b = menu(4, buscar.class);
		b.findViewById(R.id.bpn).performClick();
		todo t = abrir(b, todo.class);
		LinearLayout tabla = t.findViewById(R.id.bloq);
		t.findViewById(R.id.d).performClick();
		elegir("Irregular verbs");
		esperar(() -> !t.dialog1.isShowing());
		// Irregular verbs fill four columns, and column 2 holds the past forms of all eight verbs
		// in id order.
		assertEquals(4, tabla.getChildCount());
		assertEquals(Arrays.asList("was|were", "began", "broke", "chose", "drank", "ate", "went", "wrote"), columna(tabla, 2));
		t.findViewById(R.id.d).performClick();
		elegir("Phrasal verbs");
		esperar(() -> !t.dialog1.isShowing());
		assertEquals(7, tabla.getChildCount());
		assertEquals("rendirse", columna(tabla, 2).get(4));
		t.findViewById(R.id.d).performClick();
		elegir("Division 2");
		// After choosing Division 2, the section picker offers only its sections, 6 to 10.
		t.findViewById(R.id.s).performClick();
		assertEquals(Arrays.asList("Section 6", "Section 7", "Section 8", "Section 9", "Section 10"), filas());
		elegir("Section 6");
		esperar(() -> !t.dialog1.isShowing());
		assertEquals(Arrays.asList("ENGLISH", "-----", "bridge", "cloud", "honey", "mirror"), columna(tabla, 1));
		escuchar(((LinearLayout) tabla.getChildAt(4)).getChildAt(2), Locale.GERMAN);
		// Keeps the engine from the first tap. The second tap must shut it down, so only the
		// newest engine stays open.
		TextToSpeech anterior = ShadowTextToSpeech.getLastTextToSpeechInstance();
		escuchar(((LinearLayout) tabla.getChildAt(4)).getChildAt(3), Locale.GERMAN);
		assertTrue(shadowOf(anterior).isShutdown());
	}
}
