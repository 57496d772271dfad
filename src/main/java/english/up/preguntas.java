/*
 * Runs a four-choice word quiz screen. numerotoca queries a question pool and a wrong-answer pool,
 * stores the chosen word, its id and four answers in static fields, and ponerrespuestas puts them
 * on the buttons. A tap goes to boton, which tints the buttons and plays a sound. In vocabulary
 * mode it may also update the word through bd. It then waits on a worker thread and posts back to
 * the main thread to reset the tints and draw the next question. Because the question state is
 * static, onCreate can show it again unless opciones.cambio asks for a new one.
 */
package english.up;

import static english.up.MainActivity.*;
import static english.up.opciones.cambio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class preguntas extends Activity{
	
	
/**
 * cnumero is the id of the current question row, shown as its number; tocamax and tocamaxns are
 * the bounds hacerpregunta wraps toca against, the second one when nosaber is set.
 */
static int cnumero = 0,tocamax,tocamaxns;
/**
 * Current question text and the answer strings filled by guardarrespuestas and read by
 * asignarresaux; sugerencia carries the text sendEmail puts in the body, and tabla is the table
 * every query in numerotoca reads.
 */
static String cpregunta = "preg",
crespuesta1 = "r1",crespuesta2= "r2",crespuesta3= "r3",crespuesta4= "r4",resaux = "r5",sugerencia,tabla;
/**
 * After a question is drawn this is the slot, 0 to 3, holding the correct answer; boton compares
 * the pressed slot with it.
 */
static int posicion = 4;
/**
 * toca is the cursor position of the current question inside the question pool; starting at -1
 * makes the first sequential step land on row 0.
 */
static int toca = -1,ss;

Button pregunta,respuesta1,respuesta2,respuesta3,respuesta4;
/**
 * Texts for the four answer buttons, indexed like posicion.
 */
static String[] respuesta = new String[4];
/**
 * Twenty bind arguments, a lower and an upper id bound for each of ten levels, filled in onCreate
 * and bound in order to the level-range queries.
 */
static String[] stringniveles = new String[20];
TextView pregnumero,palabrastotales1;
int pp;

/**
 * Created with the activity on the main thread, so runnables posted from boton's worker thread run
 * where views may be changed.
 */
Handler hand = new Handler();

datos bd = new datos(this);
static final int n = 100;

//anuncio
private AdView adView;


@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	// Makes the hardware volume keys adjust the music stream while this screen is in front.
	setVolumeControlStream(AudioManager.STREAM_MUSIC);

	setContentView(R.layout.menupreguntas);
	
	//anuncio
    adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
    LinearLayout layout = (LinearLayout)findViewById(R.id.bb2);
    layout.addView(adView);
    AdRequest request = new AdRequest();
    Set<String> keywords = new HashSet<String>();
	keywords.add("viajar");
	keywords.add("idiomas");
	keywords.add("aprender");
	keywords.add("cultura");
	request.setKeywords(keywords);
    adView.loadAd(request);
	
	
	

	
	palabrastotales1 = (TextView)findViewById(R.id.palabrastotales1);
	palabrastotales1.setText(String.valueOf(palabrassabidas));
	
	pregnumero = (TextView) findViewById(R.id.pregnumero);
	
	pregunta = (Button)findViewById(R.id.pregunta);
	
	respuesta1 = (Button)findViewById(R.id.respuesta1);
	respuesta2 = (Button)findViewById(R.id.respuesta2);
	respuesta3 = (Button)findViewById(R.id.respuesta3);
	respuesta4 = (Button)findViewById(R.id.respuesta4);
	
	// The answer buttons start with the neutral tint that boton's delayed reset restores after
	// each answer.
	pregunta.getBackground().setColorFilter(0xffffcc99, PorterDuff.Mode.MULTIPLY);
	respuesta1.getBackground().setColorFilter(0xffdddddd, PorterDuff.Mode.MULTIPLY);
	respuesta2.getBackground().setColorFilter(0xffdddddd, PorterDuff.Mode.MULTIPLY);
	respuesta3.getBackground().setColorFilter(0xffdddddd, PorterDuff.Mode.MULTIPLY);
	respuesta4.getBackground().setColorFilter(0xffdddddd, PorterDuff.Mode.MULTIPLY);
	
	int a=0,ni = 0;
	int x = seccion;
	int k,j ;
	// Sets the database name and tabla, which numerotoca needs when it opens the database and runs
	// its queries, so this must happen before that call below.
	switch(basedatos){
	case 1:
		
		bd.DB_NAME = "verbs";
		tabla = "irregular";

		break;
	case 2:
		bd.DB_NAME = "verbs";
		tabla = "phrasal";

	    break;
	case 3:

    // Gives ni = ceil(seccion/5): for seccion 7, x goes from 7 to 2 (ni 1) and from 2 to -3 (ni
    // 2), so vocabulary2 is used; seccion 5 gives vocabulary1.
    while(x>a){
    	x -= 5;
    	if(x<=5){ss=x;}
    	ni++;
	}
    bd.DB_NAME = "vocabulary"+ni;
    tabla = "nivel";
    
    // Id offset of this section, 1000 ids per section: section 2 starts after id 1000.
    k = ((seccion-1)*1000);

    // A selected level j gets the range k+j*100 < id <= k+(j+1)*100; an unselected one gets equal
    // bounds, so its range matches nothing. With seccion 1 and only niveles[0] set, pair 0 is 0
    // and 100 and pair 1 is 200 and 200.
    for(j = 0; j < 10; j++ ){
    	 
    	stringniveles[(j*2)+1] = String.valueOf(((j+1)*100)+k);
    	if(niveles[j]){
    		stringniveles[j*2] = String.valueOf((j*100)+k);}
    	else{stringniveles[j*2] = stringniveles[(j*2)+1];}
    }		

    


	 break;}

	// cambio asks for a fresh question; otherwise the static question from the last visit is shown
	// again without a query.
	if(cambio){
		numerotoca();
    	cambio = false;
    }
	else{
	ponerrespuestas();
	
	}

}



@Override
public boolean onCreateOptionsMenu(Menu menu)
{
    // Ids 1 to 3 are the cases handled in onOptionsItemSelected.
    menu.add(0, 1, 0, "Share word").setIcon(android.R.drawable.ic_menu_share);
    menu.add(0, 2, 0, "Search in google").setIcon(android.R.drawable.ic_menu_search);
    menu.add(0, 3, 0, "Suggest translation").setIcon(android.R.drawable.ic_menu_send);
    return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item)
{
    boolean res = false;

    switch (item.getItemId())
    {
	    case 1:
	    	Intent intent = new Intent(android.content.Intent.ACTION_SEND);
	    	intent.setType("text/plain");
	    	// Built from the current question, its id and the correct answer at
	    	// respuesta[posicion].
	    	String compartir = "Did you know that \""+ cpregunta +"\" is the "+cnumero+" most used word and means \""+ respuesta[posicion] + "\"? - EnglishUp";
	    	intent.putExtra(Intent.EXTRA_TEXT, compartir);
	    	startActivity(Intent.createChooser(intent, "Compartir"));

	    	res = true;
	    break;
	    case 2:

	    	Intent i = new Intent(Intent.ACTION_VIEW);
	    	// Encoding keeps spaces and symbols in the word intact inside the query string.
	    	i.setData(Uri.parse("https://www.google.es/search?q="+Uri.encode(cpregunta)));
	    	startActivity(i);
	    	res = true;
	    break;
	    case 3:

	    	View vista = LayoutInflater.from(preguntas.this).inflate(R.layout.suge,null);
	    	AlertDialog.Builder dialogo1 = new AlertDialog.Builder(preguntas.this);
	    	dialogo1.setTitle("Suggest a translation");
	    	
	    	dialogo1.setView(vista);
	    	dialogo1.setMessage(cnumero + ". " + cpregunta + ":");
	    	// Not cancelable, so the dialog closes only through Accept or Cancel.
	    	dialogo1.setCancelable(false);

	    	// Kept in a field because the Accept listener reads the text later, when it is
	    	// clicked.
	    	sugerencia1 = (EditText)vista.findViewById(R.id.sugerencia2);
	    	

	    	dialogo1.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialogo1, int id) {

		    	// Must be stored before sendEmail runs, because sendEmail reads the static
		    	// sugerencia.
		    	sugerencia = String.valueOf(sugerencia1.getText());
		    	sendEmail(preguntas.this);
	    	}
	    	});
	    	dialogo1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialogo1, int id) {


	    	}
	    	});
	    	dialogo1.show();
	    	res = true;
	    break;
	    default:
	    res = super.onOptionsItemSelected(item);
	    break;
    }

    return res;
}

/**
 * Uses the activity only to start the chooser; the body is taken from the static idiomaresp,
 * cnumero and sugerencia as they are at the call.
 */
public static void sendEmail(Activity c){
    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	emailIntent.setType("plain/text");
	emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "suggestions@mail.example" });
	emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "EnglishUp suggestion");
	emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, idiomaresp +" - "+ cnumero + ". " + sugerencia);
	c.startActivity(Intent.createChooser(emailIntent, "Enviar mail"));
}




EditText sugerencia1;

/**
 * Maps the tapped button's id to slot 0 to 3; any other view leaves x at -1, which never equals
 * posicion and so counts as a miss.
 */
public void boton(View v){
	int x=-1;
	switch(v.getId()){
	case R.id.respuesta1:
		x=0;
		break;
	case R.id.respuesta2:
		x=1;
		break;
	case R.id.respuesta3:
		x=2;
		break;
	case R.id.respuesta4:
		x=3;
		break;}
	
	// Speaks the correct answer whichever button was pressed.
	if(vozauto){vozautoresp();}
	
	if(x==posicion){
		sndPool.play(acierto, vol, vol, 1, 0, 1f);
		
		// Progress is recorded only in vocabulary mode and only when bd.era0 returns 0 for the
		// word.
		if(basedatos == 3){
			if(bd.era0(cnumero)==0){
				bd.cambiar(cnumero,1, tabla);
				// In sequential unknown-words mode the word just marked leaves the saber=0 pool,
				// so the next word slides into its position; stepping toca back keeps the
				// following toca++ from skipping it.
				if(nosaber && !aleatorio){toca--;}
				palabrassabidas++;
				palabrastotales.setText(String.valueOf(palabrassabidas));
				palabrastotales1.setText(String.valueOf(palabrassabidas));
				// The level number is the id counted in blocks of 100: cnumero 250 gives 249/100 +
				// 1 = 3.
				if(bd.levelup(cnumero) == 75){
					Toast.makeText(this, "                  LEVEL UP!\nCongratulations, level "+(((cnumero-1)/100)+1)+" completed.", Toast.LENGTH_LONG).show();}
			}
		}
		
		buena();}
	else{error(x);}
	
	// The pause runs on a new thread so the main thread can draw the tints meanwhile; the reset
	// and the next question are posted through hand because views may only be changed on the main
	// thread.
	new Thread ( new Runnable() {
		   public void run (){
		      // SystemClock.sleep takes milliseconds, so gs 1.5 waits 1500 ms.
		      SystemClock.sleep((long)(gs*1000));
		      hand.post(new Runnable(){
						public void run() {
							respuesta1.getBackground().setColorFilter(0xffdddddd, PorterDuff.Mode.MULTIPLY);
							respuesta2.getBackground().setColorFilter(0xffdddddd, PorterDuff.Mode.MULTIPLY);
							respuesta3.getBackground().setColorFilter(0xffdddddd, PorterDuff.Mode.MULTIPLY);
							respuesta4.getBackground().setColorFilter(0xffdddddd, PorterDuff.Mode.MULTIPLY);
							numerotoca();
							
							}
		      });
		      
		      setResult(Activity.RESULT_OK, new Intent());
		      
		   }}).start();
	
	
}

/**
 * Tints only the button at posicion, with the tint used for a right answer.
 */
public void buena(){
	switch(posicion){
	case 0:
		respuesta1.getBackground().setColorFilter(0xff33cc00, PorterDuff.Mode.MULTIPLY);
		break;
	case 1:
		respuesta2.getBackground().setColorFilter(0xff33cc00, PorterDuff.Mode.MULTIPLY);
		break;
	case 2:
		respuesta3.getBackground().setColorFilter(0xff33cc00, PorterDuff.Mode.MULTIPLY);
		break;
	case 3:
		respuesta4.getBackground().setColorFilter(0xff33cc00, PorterDuff.Mode.MULTIPLY);
		break;}
}

/**
 * Gives the pressed button x the error tint and the button at posicion the right-answer tint, so
 * both the mistake and the answer show; an x of -1 tints no pressed button.
 */
public void error(int x){
	sndPool.play(error, vol, vol, 1, 0, 1f);
	switch(x){
	case 0:
		respuesta1.getBackground().setColorFilter(0xffff0000, PorterDuff.Mode.MULTIPLY);
		break;
	case 1:
		respuesta2.getBackground().setColorFilter(0xffff0000, PorterDuff.Mode.MULTIPLY);
		break;
	case 2:
		respuesta3.getBackground().setColorFilter(0xffff0000, PorterDuff.Mode.MULTIPLY);
		break;
	case 3:
		respuesta4.getBackground().setColorFilter(0xffff0000, PorterDuff.Mode.MULTIPLY);
		break;}
	switch(posicion){
	case 0:
		respuesta1.getBackground().setColorFilter(0xff33cc00, PorterDuff.Mode.MULTIPLY);
		// invalidateSelf makes the drawable redraw with the new filter.
		respuesta1.getBackground().invalidateSelf();
		break;
	case 1:
		respuesta2.getBackground().setColorFilter(0xff33cc00, PorterDuff.Mode.MULTIPLY);
		respuesta2.getBackground().invalidateSelf();
		break;
	case 2:
		respuesta3.getBackground().setColorFilter(0xff33cc00, PorterDuff.Mode.MULTIPLY);
		respuesta3.getBackground().invalidateSelf();
		break;
	case 3:
		respuesta4.getBackground().setColorFilter(0xff33cc00, PorterDuff.Mode.MULTIPLY);
		respuesta4.getBackground().invalidateSelf();
		break;}
}

/**
 * Draws four row indices for wrong answers, each from a range shortened by the picks already made
 * and bumped past earlier picks it reaches. For x 10 with ale[0] 4, a raw ale[1] of 4 becomes 5
 * and a raw ale[2] of 3 stays 3. ale[3] is a spare whose raw draw in 0..6 is bumped past the
 * sorted picks 3, 4 and 5, so a raw 4 becomes 7. The ranges are non-empty only for x of at least
 * 4.
 */
public int[] tresale(int x){
	int[] ale = new int[4];
	ale[0] = (int) (Math.random()*x); 
	ale[1] = (int) (Math.random()*(x-1));
	if(ale[1]>=ale[0]){ale[1]++;}
	ale[2] = (int) (Math.random()*(x-2));
	if(ale[2]>=ale[0]){ale[2]++;}
	if(ale[2]>=ale[1]){ale[2]++;if(ale[2]==ale[0]){ale[2]++;}}
	//ale[3], otra fila distinta, para cuando una de las tres es la palabra preguntada
	int[] orden = {ale[0],ale[1],ale[2]};
	// Bumping past the taken values in ascending order is what moves ale[3] off each of them.
	Arrays.sort(orden);
	ale[3] = (int) (Math.random()*(x-3));
	for(int o : orden){if(ale[3]>=o){ale[3]++;}}
	return ale;
}


/**
 * Draws the next question and shows it, branching on nosaber (only saber=0 rows), aleatorio
 * (random or sequential pick) and basedatos (verb tables or vocabulary levels). In every branch c
 * is the question pool and cc the wrong-answer pool. An empty c plays a sound, sets cambio, resets
 * toca to -1 and finishes the screen. The returned x stays 0.
 */
public int numerotoca(){
	
	// Opened before the queries; the database is closed at the end, after both cursors.
	bd.abrirBaseDatos();
	
	Cursor c = null,cc = null;
	int max,x =0;
	int[] ale = {-1,-1,-1};

	if(nosaber){if(aleatorio){switch(basedatos){ 
	case 1:
		
		// Verb rows are read by column position, so idiomapregverbo and idiomarespverbo index into
		// id, verbo, pasado, participio, saber, tipo.
		c = bd.myDataBase.query(tabla, new String[] {"id", "verbo", "pasado","participio", "saber", "tipo"}, "saber=0", null, null, null, null);
		cc = bd.myDataBase.query(tabla, new String[] {"id", "verbo", "pasado","participio", "saber", "tipo"}, null, null, null, null, null);
		max = c.getCount();

		if(max==0){sndPool.play(normal1, vol, vol, 1, 0, 1f);
				cambio = true;
				toca=-1;
		    	Toast.makeText(this, "No words selected. Check selected levels or \"Unknown words only\" button.", Toast.LENGTH_LONG).show();
		    	finish();
		    	break;}
		
	    // Math.random()*max truncated gives a row from 0 to max-1.
	    toca = (int) (Math.random()*max);
		ale = tresale(cc.getCount());

		c.moveToPosition(toca);
		cpregunta = c.getString(idiomapregverbo);
		cnumero = c.getInt(0);
		// The right answer goes to a random slot; the three other slots take rows ale[0], ale[1],
		// ale[2] of cc in order, nn counting only those slots.
		posicion = (int) (Math.random()*4);
		respuesta[posicion] = c.getString(idiomarespverbo);
		int nn = 0;
		for(int n = 0;n<4;n++){
			if(n!=posicion){
				cc.moveToPosition(ale[nn]);
				// If a wrong-answer row is the question word itself, the spare ale[3] is used so
				// the right answer does not appear twice.
				if(cc.getInt(0)==cnumero){cc.moveToPosition(ale[3]);}
				respuesta[n] = cc.getString(idiomarespverbo);
				nn++;
			}}
		ponerrespuestas();
		
		  break;
		case 2:
			
			// With id at position 0, idiomapreg and idiomaresp pick among ing 1, esp 2, fra 3, ale
			// 4, ita 5 and por 6.
			c = bd.myDataBase.query(tabla, new String[] {"id", "ing", "esp", "fra", "ale", "ita", "por", "saber", "tipo"}, "saber=0", null, null, null, null);
			cc = bd.myDataBase.query(tabla, new String[] {"id", "ing", "esp", "fra", "ale", "ita", "por", "saber", "tipo"}, null, null, null, null, null);	
			max = c.getCount();
			if(max==0){sndPool.play(normal1, vol, vol, 1, 0, 1f);
		    	cambio = true;
		    	toca=-1;
		    	Toast.makeText(this, "No words selected. Check selected levels or \"Unknown words only\" button.", Toast.LENGTH_LONG).show();
		    	finish();
		    	break;}
			toca = (int) (Math.random()*max);
			ale = tresale(cc.getCount());

			c.moveToPosition(toca);
			cpregunta = c.getString(idiomapreg);
			cnumero = c.getInt(0);
			posicion = (int) (Math.random()*4);
			respuesta[posicion] = c.getString(idiomaresp);
			 nn = 0;
			for(int n = 0;n<4;n++){
				if(n!=posicion){
								cc.moveToPosition(ale[nn]);
								if(cc.getInt(0)==cnumero){cc.moveToPosition(ale[3]);}
								respuesta[n] = cc.getString(idiomaresp);
					nn++;
				}}
			ponerrespuestas();
			
			  break;
			case 3:
				
				
				// AND binds tighter than OR, so this is ten level ranges each with saber=0, and
				// the twenty placeholders take stringniveles in order.
				c = bd.myDataBase.query(tabla, new String[] {"id", "ing", "esp", "fra", "ale", "ita", "por", "saber", "tipo"}, "id>? AND id<=? AND saber=0 OR id>? AND id<=? AND saber=0 OR id>? AND id<=? AND saber=0 OR id>? AND id<=? AND saber=0 OR id>? AND id<=? AND saber=0 OR id>? AND id<=? AND saber=0 OR id>? AND id<=? AND saber=0 OR id>? AND id<=? AND saber=0 OR id>? AND id<=? AND saber=0 OR id>? AND id<=? AND saber=0", stringniveles,null, null, null);
				// Wrong answers come from the whole section whatever levels are selected: for
				// seccion 2, ids 1001 to 2000.
				cc = bd.myDataBase.query(tabla, new String[] {"id", "ing", "esp", "fra", "ale", "ita", "por", "saber", "tipo"}, "id>"+((seccion-1)*1000)+" AND id<="+(seccion*1000), null, null, null, null);	
				max = c.getCount();
				if(max==0){sndPool.play(normal1, vol, vol, 1, 0, 1f);
		    	cambio = true;
		    	toca=-1;
		    	Toast.makeText(this, "No words selected. Check selected levels or \"Unknown words only\" button.", Toast.LENGTH_LONG).show();
		    	finish();
		    	break;}
				
       		    toca = (int) (Math.random()*max); 
				ale = tresale(cc.getCount());
				c.moveToPosition(toca);
				cpregunta = c.getString(idiomapreg);
				cnumero = c.getInt(0);
				posicion = (int) (Math.random()*4);
				respuesta[posicion] = c.getString(idiomaresp);
				 nn = 0;
				for(int n = 0;n<4;n++){
					if(n!=posicion){
									cc.moveToPosition(ale[nn]);
									if(cc.getInt(0)==cnumero){cc.moveToPosition(ale[3]);}
									respuesta[n] = cc.getString(idiomaresp);
						nn++;
					}
					}
				ponerrespuestas();
				break;}}
	else{switch(basedatos){ 
	case 1:
		
		c = bd.myDataBase.query(tabla, new String[] {"id", "verbo", "pasado","participio", "saber", "tipo"}, "saber=0", null, null, null, null);
		cc = bd.myDataBase.query(tabla, new String[] {"id", "verbo", "pasado","participio", "saber", "tipo"}, null, null, null, null, null);
		max = c.getCount();

		if(max==0){sndPool.play(normal1, vol, vol, 1, 0, 1f);
				cambio = true;
				toca=-1;
		    	Toast.makeText(this, "No words selected. Check selected levels or \"Unknown words only\" button.", Toast.LENGTH_LONG).show();
		    	finish();
		    	break;}
		
		// Advancing and wrapping to 0 also keeps toca in range when the pool has shrunk since the
		// last question.
		toca++;
		if(toca>=max){toca=0;}
		ale = tresale(cc.getCount());

		c.moveToPosition(toca);
		cpregunta = c.getString(idiomapregverbo);
		cnumero = c.getInt(0);
		posicion = (int) (Math.random()*4);
		respuesta[posicion] = c.getString(idiomarespverbo);
		int nn = 0;
		for(int n = 0;n<4;n++){
			if(n!=posicion){
				cc.moveToPosition(ale[nn]);
				if(cc.getInt(0)==cnumero){cc.moveToPosition(ale[3]);}
				respuesta[n] = cc.getString(idiomarespverbo);
				nn++;
			}}
		ponerrespuestas();
		  break;
		case 2:
			
			c = bd.myDataBase.query(tabla, new String[] {"id", "ing", "esp", "fra", "ale", "ita", "por", "saber", "tipo"}, "saber=0", null, null, null, null);
			cc = bd.myDataBase.query(tabla, new String[] {"id", "ing", "esp", "fra", "ale", "ita", "por", "saber", "tipo"}, null, null, null, null, null);
			max = c.getCount();
			if(max==0){sndPool.play(normal1, vol, vol, 1, 0, 1f);
		    	cambio = true;
		    	toca=-1;
		    	Toast.makeText(this, "No words selected. Check selected levels or \"Unknown words only\" button.", Toast.LENGTH_LONG).show();
		    	finish();
		    	break;}
			toca++;
			if(toca>=max){toca=0;}
			ale = tresale(cc.getCount());

			c.moveToPosition(toca);
			cpregunta = c.getString(idiomapreg);
			cnumero = c.getInt(0);
			posicion = (int) (Math.random()*4);
			respuesta[posicion] = c.getString(idiomaresp);
			 nn = 0;
			for(int n = 0;n<4;n++){
				if(n!=posicion){
								cc.moveToPosition(ale[nn]);
								if(cc.getInt(0)==cnumero){cc.moveToPosition(ale[3]);}
								respuesta[n] = cc.getString(idiomaresp);
					nn++;
				}}

			ponerrespuestas();
			  break;
			case 3:
				
				
				c = bd.myDataBase.query(tabla, new String[] {"id", "ing", "esp", "fra", "ale", "ita", "por", "saber", "tipo"}, "id>? AND id<=? AND saber=0 OR id>? AND id<=? AND saber=0 OR id>? AND id<=? AND saber=0 OR id>? AND id<=? AND saber=0 OR id>? AND id<=? AND saber=0 OR id>? AND id<=? AND saber=0 OR id>? AND id<=? AND saber=0 OR id>? AND id<=? AND saber=0 OR id>? AND id<=? AND saber=0 OR id>? AND id<=? AND saber=0", stringniveles,null, null, null);
				cc = bd.myDataBase.query(tabla, new String[] {"id", "ing", "esp", "fra", "ale", "ita", "por", "saber", "tipo"}, "id>"+((seccion-1)*1000)+" AND id<="+(seccion*1000), null, null, null, null);
				max = c.getCount();
				if(max==0){sndPool.play(normal1, vol, vol, 1, 0, 1f);
		    	cambio = true;
		    	toca=-1;
		    	Toast.makeText(this, "No words selected. Check selected levels or \"Unknown words only\" button.", Toast.LENGTH_LONG).show();
		    	finish();
		    	break;}
				toca++;
				if(toca>=max){toca=0;}
				ale = tresale(cc.getCount());
				
				c.moveToPosition(toca);
				cpregunta = c.getString(idiomapreg);
				cnumero = c.getInt(0);
				posicion = (int) (Math.random()*4);
				respuesta[posicion] = c.getString(idiomaresp);
				 nn = 0;
				for(int n = 0;n<4;n++){
					if(n!=posicion){
									cc.moveToPosition(ale[nn]);
									if(cc.getInt(0)==cnumero){cc.moveToPosition(ale[3]);}
									respuesta[n] = cc.getString(idiomaresp);
						nn++;
					}}
				ponerrespuestas();
				break;}
	}}
else{
	if(aleatorio){switch(basedatos){ 
	case 1:
		
		// Without the unknown-words filter both cursors read the whole table.
		c = bd.myDataBase.query(tabla, new String[] {"id", "verbo", "pasado","participio", "saber", "tipo"}, null, null, null, null, null);
		cc = bd.myDataBase.query(tabla, new String[] {"id", "verbo", "pasado","participio", "saber", "tipo"}, null, null, null, null, null);
		max = c.getCount();

		if(max==0){sndPool.play(normal1, vol, vol, 1, 0, 1f);
				cambio = true;
				toca=-1;
		    	Toast.makeText(this, "No words selected. Check selected levels or \"Unknown words only\" button.", Toast.LENGTH_LONG).show();
		    	finish();
		    	break;}
		
	    toca = (int) (Math.random()*max);
		ale = tresale(cc.getCount());
		c.moveToPosition(toca);
		cpregunta = c.getString(idiomapregverbo);
		cnumero = c.getInt(0);
		posicion = (int) (Math.random()*4);
		respuesta[posicion] = c.getString(idiomarespverbo);
		int nn = 0;
		for(int n = 0;n<4;n++){
			if(n!=posicion){
				cc.moveToPosition(ale[nn]);
				if(cc.getInt(0)==cnumero){cc.moveToPosition(ale[3]);}
				respuesta[n] = cc.getString(idiomarespverbo);
				nn++;
			}}
		ponerrespuestas();
	  break;
		case 2:
			
			c = bd.myDataBase.query(tabla, new String[] {"id", "ing", "esp", "fra", "ale", "ita", "por", "saber", "tipo"}, null, null, null, null, null);
			cc = bd.myDataBase.query(tabla, new String[] {"id", "ing", "esp", "fra", "ale", "ita", "por", "saber", "tipo"}, null, null, null, null, null);	
			max = c.getCount();
			if(max==0){sndPool.play(normal1, vol, vol, 1, 0, 1f);
		    	cambio = true;
		    	toca=-1;
		    	Toast.makeText(this, "No words selected. Check selected levels or \"Unknown words only\" button.", Toast.LENGTH_LONG).show();
		    	finish();
		    	break;}
			toca = (int) (Math.random()*max);
			ale = tresale(cc.getCount());
			c.moveToPosition(toca);
			cpregunta = c.getString(idiomapreg);
			cnumero = c.getInt(0);
			posicion = (int) (Math.random()*4);
			respuesta[posicion] = c.getString(idiomaresp);
			 nn = 0;
			for(int n = 0;n<4;n++){
				if(n!=posicion){
								cc.moveToPosition(ale[nn]);
								if(cc.getInt(0)==cnumero){cc.moveToPosition(ale[3]);}
								respuesta[n] = cc.getString(idiomaresp);
					nn++;
				}
				}
			ponerrespuestas();
			  break;
			case 3:
				
				// The same ten level ranges as above, without the saber condition.
				c = bd.myDataBase.query(tabla, new String[] {"id", "ing", "esp", "fra", "ale", "ita", "por", "saber", "tipo"}, "id>? AND id<=? OR id>? AND id<=? OR id>? AND id<=? OR id>? AND id<=? OR id>? AND id<=? OR id>? AND id<=? OR id>? AND id<=? OR id>? AND id<=? OR id>? AND id<=? OR id>? AND id<=?", stringniveles,null, null, null);
				cc = bd.myDataBase.query(tabla, new String[] {"id", "ing", "esp", "fra", "ale", "ita", "por", "saber", "tipo"}, "id>"+((seccion-1)*1000)+" AND id<="+(seccion*1000), null, null, null, null);
				max = c.getCount();
				if(max==0){sndPool.play(normal1, vol, vol, 1, 0, 1f);
		    	cambio = true;
		    	toca=-1;
		    	Toast.makeText(this, "No words selected. Check selected levels or \"Unknown words only\" button.", Toast.LENGTH_LONG).show();
		    	finish();
		    	break;}
				
       		    toca = (int) (Math.random()*max); 
				ale = tresale(cc.getCount());
				c.moveToPosition(toca);
				cpregunta = c.getString(idiomapreg);
				cnumero = c.getInt(0);
				posicion = (int) (Math.random()*4);
				respuesta[posicion] = c.getString(idiomaresp);
				 nn = 0;
				for(int n = 0;n<4;n++){if(n!=posicion){
									cc.moveToPosition(ale[nn]);
									if(cc.getInt(0)==cnumero){cc.moveToPosition(ale[3]);}
									respuesta[n] = cc.getString(idiomaresp);
						nn++;
					}}
				ponerrespuestas();
				break;}}
	else{switch(basedatos){ 
	case 1:
		
		c = bd.myDataBase.query(tabla, new String[] {"id", "verbo", "pasado","participio", "saber", "tipo"}, null, null, null, null, null);
		cc = bd.myDataBase.query(tabla, new String[] {"id", "verbo", "pasado","participio", "saber", "tipo"}, null, null, null, null, null);
		max = c.getCount();

		if(max==0){sndPool.play(normal1, vol, vol, 1, 0, 1f);
				cambio = true;
				toca=-1;
		    	Toast.makeText(this, "No words selected. Check selected levels or \"Unknown words only\" button.", Toast.LENGTH_LONG).show();
		    	finish();
		    	break;}
		
		
		toca++;
		if(toca>=max){toca=0;}
		ale = tresale(cc.getCount());
		c.moveToPosition(toca);

		cpregunta = c.getString(idiomapregverbo);
		cnumero = c.getInt(0);
		posicion = (int) (Math.random()*4);
		respuesta[posicion] = c.getString(idiomarespverbo);
		int nn = 0;
		for(int n = 0;n<4;n++){
			if(n!=posicion){
				cc.moveToPosition(ale[nn]);
				if(cc.getInt(0)==cnumero){cc.moveToPosition(ale[3]);}
				respuesta[n] = cc.getString(idiomarespverbo);
				nn++;
			}}
		ponerrespuestas();
		  break;
		case 2:
			
			c = bd.myDataBase.query(tabla, new String[] {"id", "ing", "esp", "fra", "ale", "ita", "por", "saber", "tipo"}, null, null, null, null, null);
			cc = bd.myDataBase.query(tabla, new String[] {"id", "ing", "esp", "fra", "ale", "ita", "por", "saber", "tipo"}, null, null, null, null, null);	
			max = c.getCount();
			if(max==0){sndPool.play(normal1, vol, vol, 1, 0, 1f);
		    	cambio = true;
		    	toca=-1;
		    	Toast.makeText(this, "No words selected. Check selected levels or \"Unknown words only\" button.", Toast.LENGTH_LONG).show();
		    	finish();
		    	break;}
			toca++;
			if(toca>=max){toca=0;}
			ale = tresale(cc.getCount());
			c.moveToPosition(toca);
			cpregunta = c.getString(idiomapreg);
			cnumero = c.getInt(0);
			posicion = (int) (Math.random()*4);
			respuesta[posicion] = c.getString(idiomaresp);
			 nn = 0;
			for(int n = 0;n<4;n++){
				if(n!=posicion){
								cc.moveToPosition(ale[nn]);
								if(cc.getInt(0)==cnumero){cc.moveToPosition(ale[3]);}
								respuesta[n] = cc.getString(idiomaresp);
					nn++;
				}}
			ponerrespuestas();
			  break;
			case 3:
				
				
				c = bd.myDataBase.query(tabla, new String[] {"id", "ing", "esp", "fra", "ale", "ita", "por", "saber", "tipo"}, "id>? AND id<=? OR id>? AND id<=? OR id>? AND id<=? OR id>? AND id<=? OR id>? AND id<=? OR id>? AND id<=? OR id>? AND id<=? OR id>? AND id<=? OR id>? AND id<=? OR id>? AND id<=?", stringniveles,null, null, null);
				cc = bd.myDataBase.query(tabla, new String[] {"id", "ing", "esp", "fra", "ale", "ita", "por", "saber", "tipo"}, "id>"+((seccion-1)*1000)+" AND id<="+(seccion*1000), null, null, null, null);
				max = c.getCount();
				if(max==0){sndPool.play(normal1, vol, vol, 1, 0, 1f);
		    	cambio = true;
		    	toca=-1;
		    	Toast.makeText(this, "No words selected. Check selected levels or \"Unknown words only\" button.", Toast.LENGTH_LONG).show();
		    	finish();
		    	break;}
				toca++;
				if(toca>=max){toca=0;}
				ale = tresale(cc.getCount());
				c.moveToPosition(toca);
				cpregunta = c.getString(idiomapreg);
				cnumero = c.getInt(0);
				posicion = (int) (Math.random()*4);
				respuesta[posicion] = c.getString(idiomaresp);
				 nn = 0;
				for(int n = 0;n<4;n++){if(n!=posicion){
									cc.moveToPosition(ale[nn]);
									if(cc.getInt(0)==cnumero){cc.moveToPosition(ale[3]);}
									respuesta[n] = cc.getString(idiomaresp);				
						nn++;}}
				ponerrespuestas();
				break;}
	}}
	
	
	// The empty-pool branches only break out of the switch, so the cursors and database are closed
	// on that path too.
	cc.close();
	c.close();
	bd.close();	
	return x;
}




public void onBackPressed() {

	// Plays normal1 before the default back handling closes the screen.
	sndPool.play(normal1, vol, vol, 1, 0, 1f);
	super.onBackPressed();
}

@Override
protected void onDestroy() {
	// Releases the speech engine held by myTts.
	if(myTts!=null){myTts.shutdown();}
	super.onDestroy();
}



/**
 * Copies the crespuesta field for slot posicion into resaux; a posicion outside 0..3 leaves resaux
 * unchanged.
 */
public void asignarresaux(){
	switch(posicion){
	case 0:
		resaux = crespuesta1;
		break;
	case 1:
		resaux = crespuesta2;
		break;
	case 2:
		resaux = crespuesta3;
		break;
	case 3:
		resaux = crespuesta4;
		break;}
}

/**
 * Text the next listener speaks; set before the engine is built because speaking happens only once
 * it is initialised.
 */
static String palaux;

private TextToSpeech myTts;

/**
 * Speaks the question; idiomapreg 1, 3, 4 and 5 map to English, French, German and Italian. Any
 * other value, such as 2, only shuts down the old engine. A new engine is built on each call.
 */
public void voz(View view){
	palaux = cpregunta;
	if(myTts!=null){myTts.shutdown();}
	switch(MainActivity.idiomapreg){
	case 1:
		MainActivity.sndPool.play(MainActivity.normal, MainActivity.vol, MainActivity.vol, 1, 0, 1f);
		myTts = new TextToSpeech(this, ing);
		break;
	case 3:
		MainActivity.sndPool.play(MainActivity.normal, MainActivity.vol, MainActivity.vol, 1, 0, 1f);
		myTts = new TextToSpeech(this, fra);
		break;
	case 4:
		MainActivity.sndPool.play(MainActivity.normal, MainActivity.vol, MainActivity.vol, 1, 0, 1f);
		myTts = new TextToSpeech(this, ale);
		break;
	case 5:
		MainActivity.sndPool.play(MainActivity.normal, MainActivity.vol, MainActivity.vol, 1, 0, 1f);
		myTts = new TextToSpeech(this, ita);
		break;}
}
/**
 * Shared by voz, vozauto and vozautoresp; it reads the myTts field. Pitch and rate are tono and
 * velocidad divided as floats: tono 15 gives 1.5 where integer division would give 1.
 */
private TextToSpeech.OnInitListener ing = new TextToSpeech.OnInitListener() {
  public void onInit(int status) {
	  myTts.setLanguage(Locale.ENGLISH);
	  myTts.setPitch((float)tono/10);
	  myTts.setSpeechRate((float)velocidad/10);
	  myTts.speak(palaux, TextToSpeech.QUEUE_FLUSH, null);
  }
};
private TextToSpeech.OnInitListener fra = new TextToSpeech.OnInitListener() {
	  public void onInit(int status) {
		  myTts.setLanguage(Locale.FRENCH);
		  myTts.setPitch((float)tono/10);
		  myTts.setSpeechRate((float)velocidad/10);		  
		  myTts.speak(palaux, TextToSpeech.QUEUE_FLUSH, null);
	  }
	};
private TextToSpeech.OnInitListener ale = new TextToSpeech.OnInitListener() {
	  public void onInit(int status) {
		  myTts.setLanguage(Locale.GERMAN);
		  myTts.setPitch((float)tono/10);
		  myTts.setSpeechRate((float)velocidad/10);		  
		  myTts.speak(palaux, TextToSpeech.QUEUE_FLUSH, null);
	  }
	};
private TextToSpeech.OnInitListener ita = new TextToSpeech.OnInitListener() {
	  public void onInit(int status) {
		  myTts.setLanguage(Locale.ITALIAN);
		  myTts.setPitch((float)tono/10);
		  myTts.setSpeechRate((float)velocidad/10);		  
		  myTts.speak(palaux, TextToSpeech.QUEUE_FLUSH, null);
	  }
	};

/**
 * Count-based question path: advances toca under tocamax or tocamaxns, by random draw or by a step
 * with wrap, turns it into a row with conversorns or conversor, loads the words through
 * guardarrespuestas and shows them.
 */
public void hacerpregunta(){
	if(aleatorio){
		if(nosaber){
			toca = (int) (Math.random()*tocamaxns);}
		else{toca = (int) (Math.random()*tocamax);}
	}
	else{
		if(nosaber){
			toca++;
			if(toca>=tocamaxns){toca=0;}}
		else{toca++;
			if(toca>=tocamax){toca=0;}}
	}
	
	if(nosaber){guardarrespuestas(conversorns(toca));}
	else{guardarrespuestas(conversor(toca));}
	ponerrespuestas();
}

/**
 * Subtracts each selected level's bd.filtrar(d,0) result until t turns negative, then steps back
 * one level and adds that result again to get the offset inside it. With results 30 for level 1
 * and 40 for level 2, t 45 becomes 15, then -25, so d goes back to 2 with offset 15 for
 * bd.leernumeronivel; the -1 makes the result zero-based.
 */
public int conversorns(int t){
	int d=1;
  	
	while(t>=0){
		// Skips unselected levels; niveles is zero-based while d counts from 1.
		while(niveles[d-1]==false){d++;}
		t -= bd.filtrar(d,0);
		d++;
	}
	d--;
	t += bd.filtrar(d,0);
	return bd.leernumeronivel(d,t)-1;
}



public void ponerrespuestas(){
	pregnumero.setText(cnumero+". ");
	pregunta.setText(cpregunta);
    respuesta1.setText(respuesta[0]);
	respuesta2.setText(respuesta[1]);
	respuesta3.setText(respuesta[2]);
	respuesta4.setText(respuesta[3]);
	// With vozauto set, each question shown is also read aloud.
	if(vozauto){
	vozauto();
	}
}



/**
 * The same language mapping as voz, without the sound, run each time a question is shown.
 */
public void vozauto(){
	palaux = cpregunta;
	if(myTts!=null){myTts.shutdown();}
	switch(MainActivity.idiomapreg){
	case 1:
		myTts = new TextToSpeech(this, ing);
		break;
	case 3:
		myTts = new TextToSpeech(this, fra);
		break;
	case 4:
		myTts = new TextToSpeech(this, ale);
		break;
	case 5:
		myTts = new TextToSpeech(this, ita);
		break;}
}

/**
 * Speaks respuesta[posicion], the correct answer, using idiomaresp for the language.
 */
public void vozautoresp(){
	palaux = respuesta[posicion];
	if(myTts!=null){myTts.shutdown();}
	switch(MainActivity.idiomaresp){
	case 1:
		myTts = new TextToSpeech(this, ing);
		break;
	case 3:
		myTts = new TextToSpeech(this, fra);
		break;
	case 4:
		myTts = new TextToSpeech(this, ale);
		break;
	case 5:
		myTts = new TextToSpeech(this, ita);
		break;}
}

/**
 * Maps a position across the selected 100-word levels to an absolute offset. t 150 gives decenas 2
 * and unidades 50; with niveles starting false, true, true the loop ends at vernivel 3, so the
 * result is 200 + 50 = 250.
 */
public int conversor(int t){
	int decenas = t/100+1, unidades;
	unidades = t - ((decenas-1)*100);
	int cont =0;
	int vernivel =0;
	while(cont<decenas){
		if(!(niveles[vernivel]==false)){cont++;}vernivel++;}
	return ((vernivel-1)*100)+unidades;
}

/**
 * Loads zero-based row t: question and correct answer come from bd.leerpalabra at id t+1 with
 * codes mp1 and mp2, and only the crespuesta field at the random posicion is set. For idiomapreg 1
 * and idiomaresp 2 the codes are mp1 5 and mp2 1; other language values leave a code at 0.
 */
public void guardarrespuestas(int t){

	
	int mp1 = 0,mp2 = 0;
	if(idiomapreg == 1){ //si la pregunta es en ingles
		mp2 = 1;
		if(idiomaresp == 1){ //si la respuesta es en ingles
			mp1 = 2;
		}
		if(idiomaresp == 2){
			mp1 = 5;
		}
	}
	if(idiomapreg == 2){
		mp1 = 1;
		if(idiomaresp == 1){
			mp2 = 2;
		}
		if(idiomaresp == 2){
			mp2 = 5;
		}
	}

	cpregunta = bd.leerpalabra(t+1,mp1);
	cnumero = t+1;
	posicion = (int) (Math.random()*4);
	switch(posicion){
	
	case 0:
		crespuesta1 = bd.leerpalabra(t+1,mp2);
		break;
	case 1:
		crespuesta2 = bd.leerpalabra(t+1,mp2);
		break;
	case 2:
		crespuesta3 = bd.leerpalabra(t+1,mp2);
		break;
	case 3:
		crespuesta4 = bd.leerpalabra(t+1,mp2);
		break;}
	bd.tresopciones(cnumero,mp2);

}	


}
