/*
 * Tests for the quiz screen (main-menu row 0). They compare the question and the right answer with
 * database rows, and check what a right or wrong tap does to sounds, the saber column, both
 * counters and speech. They also cover the verb modes, the case with no words left, and the
 * screen's menu items. preguntas.posicion is the index of the right answer among the four buttons;
 * correcta() reads it, and OpcionesTest uses correcta() as well.
 */
package english.up;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class PreguntasTest extends EnglishUpTest {
	/**
	 * Ordered so that preguntas.posicion indexes the right button directly.
	 */
	static final int[] RESPUESTAS = {R.id.respuesta1, R.id.respuesta2, R.id.respuesta3, R.id.respuesta4};

	static String texto(preguntas p, int id) {
		return ((TextView) p.findViewById(id)).getText().toString();
	}

	static String correcta(preguntas p) {
		// Assumes posicion is 0 to 3 and belongs to the question currently shown.
		return texto(p, RESPUESTAS[preguntas.posicion]);
	}

	@Test
	public void laRespuestaBuenaMarcaLaPalabraSabidaYSigueTrasElTiempo() {
		arrancar();
		preguntas p = menu(0, preguntas.class);
		int numero = preguntas.cnumero;
		// Section 1 has levels 1 to 10 of 100 words each, so the first word comes from ids 1 to
		// 1000.
		assertTrue(numero >= 1 && numero <= 1000);
		assertEquals(texto(p, R.id.pregunta), valor("vocabulary1", "SELECT ing FROM nivel WHERE id=" + numero));
		assertEquals(correcta(p), valor("vocabulary1", "SELECT esp FROM nivel WHERE id=" + numero));
		// Noted before the tap so the test can check the next question waits at least 1000 ms.
		long antes = SystemClock.uptimeMillis();
		// Held so the test can check that the tap shuts down the question's speech engine.
		TextToSpeech vozpregunta = ShadowTextToSpeech.getLastTextToSpeechInstance();
		p.findViewById(RESPUESTAS[preguntas.posicion]).performClick();
		// The sound pool shadow records that the success sound played.
		assertTrue(shadowOf(MainActivity.sndPool).wasResourcePlayed(R.raw.acierto));
		TextToSpeech vozrespuesta = ShadowTextToSpeech.getLastTextToSpeechInstance();
		assertTrue(shadowOf(vozpregunta).isShutdown());
		assertEquals("1", valor("vocabulary1", "SELECT saber FROM nivel WHERE id=" + numero));
		assertEquals("1", texto(p, R.id.palabrastotales1));
		// The main screen's counter updates as well, while the quiz is open.
		assertEquals("1", ((TextView) main.findViewById(R.id.palabrastotales)).getText().toString());
		esperar(() -> preguntas.cnumero != numero);
		assertTrue(SystemClock.uptimeMillis() - antes >= 1000);
		// The answer's speech engine is shut down once the next question appears.
		assertTrue(shadowOf(vozrespuesta).isShutdown());
		assertEquals(texto(p, R.id.pregunta), valor("vocabulary1", "SELECT ing FROM nivel WHERE id=" + preguntas.cnumero));
	}

	@Test
	public void laRespuestaMalaNoMarcaNadaYLaPantallaSigueRespondiendo() throws InterruptedException {
		arrancar();
		preguntas p = menu(0, preguntas.class);
		int numero = preguntas.cnumero;
		// (posicion + 1) % 4 always picks a different button; for example, posicion 3 gives button
		// 0.
		p.findViewById(RESPUESTAS[(preguntas.posicion + 1) % 4]).performClick();
		assertTrue(shadowOf(MainActivity.sndPool).wasResourcePlayed(R.raw.error));
		assertEquals("0", valor("vocabulary1", "SELECT saber FROM nivel WHERE id=" + numero));
		assertEquals("0", texto(p, R.id.palabrastotales1));
		// mientras se ve la respuesta, lo que llega a la pantalla se atiende sin esperar a la pausa
		Thread.sleep(200);
		long puesto = SystemClock.uptimeMillis();
		long[] atendido = {0};
		new Handler(Looper.getMainLooper()).post(() -> atendido[0] = SystemClock.uptimeMillis());
		shadowOf(Looper.getMainLooper()).idle();
		// The posted task runs in the same idle() at the same uptime, so nothing queued ahead of
		// it delays the screen.
		assertEquals(puesto, atendido[0]);
	}

	@Test
	public void verbosIrregularesYPhrasalVerbs() {
		arrancar();
		basedatos b = menu(2, basedatos.class);
		// In irregular-verb mode the question is the verb and the right answer is its past form.
		b.findViewById(R.id.radio1).performClick();
		preguntas p = menu(0, preguntas.class);
		assertEquals(texto(p, R.id.pregunta), valor("verbs", "SELECT verbo FROM irregular WHERE id=" + preguntas.cnumero));
		assertEquals(correcta(p), valor("verbs", "SELECT pasado FROM irregular WHERE id=" + preguntas.cnumero));
		// con cuatro verbos, las cuatro respuestas son los cuatro pasados, sin repetir la buena
		sql("verbs", "DELETE FROM irregular WHERE id>4");
		// Ten games are run so that several draws of answers are checked.
		for (int i = 0; i < 10; i++) {
			b.findViewById(R.id.radio1).performClick();
			p = menu(0, preguntas.class);
			Set<String> respuestas = new HashSet<String>();
			for (int id : RESPUESTAS) respuestas.add(texto(p, id));
			assertEquals(4, respuestas.size());
		}
		// In phrasal mode the columns are ing and esp of the phrasal table.
		b.findViewById(R.id.radio2).performClick();
		p = menu(0, preguntas.class);
		assertEquals(texto(p, R.id.pregunta), valor("verbs", "SELECT ing FROM phrasal WHERE id=" + preguntas.cnumero));
		assertEquals(correcta(p), valor("verbs", "SELECT esp FROM phrasal WHERE id=" + preguntas.cnumero));
	}

	@Test
	public void sinPalabrasQuePreguntarAvisaYCierra() {
		arrancar();
		basedatos b = menu(2, basedatos.class);
		// Toggling all ten boxes leaves no level selected.
		for (int id : new int[] {R.id.boxnivel1, R.id.boxnivel2, R.id.boxnivel3, R.id.boxnivel4, R.id.boxnivel5,
				R.id.boxnivel6, R.id.boxnivel7, R.id.boxnivel8, R.id.boxnivel9, R.id.boxnivel10}) {
			b.findViewById(id).performClick();
		}
		preguntas p = menu(0, preguntas.class);
		// With nothing to ask, the screen shows a notice and finishes itself.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No words selected."));
		assertTrue(p.isFinishing());
	}

	@Test
	public void compartirBuscarSugerirYEscuchar() {
		arrancar();
		preguntas p = menu(0, preguntas.class);
		String palabra = texto(p, R.id.pregunta);
		// Item 1 shares the word, using cnumero as its frequency rank in the text.
		shadowOf(p).clickMenuItem(1);
		assertEquals("Did you know that \"" + palabra + "\" is the " + preguntas.cnumero + " most used word and means \""
				+ correcta(p) + "\"? - EnglishUp", elegido(p).getStringExtra(Intent.EXTRA_TEXT));
		shadowOf(p).clickMenuItem(2);
		// Item 2 opens a web search for the word as shown.
		assertEquals("https://www.google.es/search?q=" + palabra, shadowOf(p).getNextStartedActivity().getDataString());
		shadowOf(p).clickMenuItem(3);
		AlertDialog sugerir = dialogo();
		((EditText) sugerir.findViewById(R.id.sugerencia2)).setText("tiempo");
		// Accepting the suggestion hands a mail with the word number and the typed text to a
		// chooser.
		sugerir.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent mail = elegido(p);
		assertEquals("EnglishUp suggestion", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("2 - " + preguntas.cnumero + ". tiempo", mail.getStringExtra(Intent.EXTRA_TEXT));
		// Tapping the question speaks it in English, the question language.
		p.findViewById(R.id.pregunta).performClick();
		ShadowTextToSpeech voz = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		voz.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(palabra, voz.getLastSpokenText());
		assertEquals(Locale.ENGLISH, voz.getCurrentLanguage());
	}
}
