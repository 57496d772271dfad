/*
 * Provides a multilingual word lookup screen. The user picks a search language from a context menu
 * and types a pattern, then realizarbusqueda runs a background thread that queries a phrasal-verbs
 * database and nineteen vocabulary databases for that pattern in the chosen language column.
 * Matching rows are laid out as seven side-by-side text columns (an id plus six languages), which
 * a Handler post attaches to bloq1 on the main thread, along with a count message in the shared
 * progress dialog. Tapping an English, French, German or Italian result starts a new TextToSpeech
 * engine whose init listener speaks the tapped text with the app's pitch and speed settings.
 */
package english.up;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Implements View.OnClickListener so that the result TextViews built during a search can hand
 * their taps to onClick, where the view id each one received decides the speech language.
 */
public class buscar extends Activity implements View.OnClickListener{
	
			
			/**
			 * Created when the activity is constructed, so it is bound to the main thread's
			 * looper; the search thread posts its final display work through it.
			 */
			Handler hand = new Handler();
			LinearLayout layout1;
			LinearLayout layout2;
			LinearLayout layout3;
			LinearLayout layout4;
			LinearLayout bloq1;
			EditText contenido;
			Button semodo;
			TextView ayuda;
			ContextMenu submenu;
			/**
			 * Selected search language, 1 to 6 in the order English, Spanish, French, German,
			 * Italian, Portuguese; it is the context menu item id and picks the column name in the
			 * search thread, starting at 1 in onCreate.
			 */
			int modo;
			static int aux;
			/**
			 * Shared by every search query; each query opens it after datos.DB_NAME is assigned
			 * and closes it once the cursor has been read.
			 */
			final datos bd1 = new datos(this);
			/**
			 * Static so that the search thread and the posted Runnable reach the same dialog that
			 * realizarbusqueda shows; it is dismissed at the end of the posted work.
			 */
			public static ProgressDialog dialog2;
			/**
			 * Holds at most one speech engine: onClick shuts the previous one down before creating
			 * the next, and onDestroy shuts down the last one.
			 */
			private TextToSpeech myTts;
			/**
			 * Text of the last tapped result, read later by whichever init listener fires; it
			 * still carries the trailing spaces appended when the result was displayed.
			 */
			static String palaux;
			
			@Override
		    protected void onCreate(Bundle savedInstanceState) {
		        super.onCreate(savedInstanceState);
		        // Makes the hardware volume keys adjust the music stream while this screen is
		        // shown.
		        setVolumeControlStream(AudioManager.STREAM_MUSIC);
		        setContentView(R.layout.menubuscar);
		        
		        contenido = (EditText) findViewById(R.id.patron);
		        semodo = (Button) findViewById(R.id.button1);	        		        
		        modo=1;
		        
		        bloq1 = (LinearLayout) findViewById(R.id.bloq1);
		        
		        	    }
			
			@Override
			public void onBackPressed() {
				// Plays the back-navigation sound (normal1, not the normal sound used by the other
				// buttons) before the activity finishes.
				MainActivity.sndPool.play(MainActivity.normal1, MainActivity.vol,MainActivity.vol, 1, 0, 1f);
				super.onBackPressed();
			}

			@Override
			protected void onDestroy() {
				// Releases the engine from the last tap; it is null when nothing was tapped.
				if(myTts!=null){myTts.shutdown();}
				super.onDestroy();
			}

			public void onConfigurationChanged(Configuration newConfig)
			   {
			      super.onConfigurationChanged( newConfig );    
			   }
			
			/**
			 * Item ids 1 to 6 become modo in onContextItemSelected, so their order must match the
			 * column switch in the search thread.
			 */
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo mi) {
				super.onCreateContextMenu(menu, v, mi);
				menu.add(0, 1, 0, "By english word");
				menu.add(0, 2, 0, "By spanish word");
				menu.add(0, 3, 0, "By french word");
				menu.add(0, 4, 0, "By german word");
				menu.add(0, 5, 0, "By italian word");
				menu.add(0, 6, 0, "By portuguese word");
			}
			
			public boolean onContextItemSelected(MenuItem item){
				
				MainActivity.sndPool.play(MainActivity.normal, MainActivity.vol,MainActivity.vol, 1, 0, 1f);
				// The menu title is copied onto semodo, so the button names the language the next
				// search will use.
				modo=item.getItemId();
				semodo.setText(item.getTitle());
				
				   
					return true;
				}

			public void onClick(View v) {
				MainActivity.sndPool.play(MainActivity.normal, MainActivity.vol,MainActivity.vol, 1, 0, 1f);
		        // Only result TextViews are registered with this listener, so the cast holds for
		        // every view that reaches here.
		        TextView t = (TextView) v;
		        palaux=t.getText().toString();
		        // The previous engine is shut down first. The new engine initialises
		        // asynchronously, and its listener reads palaux, which has already been set above.
		        if(myTts!=null){myTts.shutdown();}
		        // Ids come from the search thread: 1 English, 3 French, 4 German, 5 Italian.
		        // Spanish and Portuguese cells get no listener, so ids 2 and 6 never arrive here.
		        switch (t.getId())
		        {
		        	case 1: myTts = new TextToSpeech(this, ing);
	            			break;
		        	case 3: myTts = new TextToSpeech(this, fra);
        							break;
		        	case 4: myTts = new TextToSpeech(this, ale);
        							break;
		        	case 5: myTts = new TextToSpeech(this, ita);
        							break;
		        	default: break;
		        
		        }
			}
			
			
			/**
			 * The four listeners differ only in locale. Each runs once the engine created in
			 * onClick is ready and reads the myTts field, so it acts on the newest engine.
			 */
			private TextToSpeech.OnInitListener ing = new TextToSpeech.OnInitListener() {  
		        public void onInit(int version) {
		        	myTts.setLanguage(Locale.ENGLISH);
		        	// Pitch and rate are stored in tenths: a tono of 10 gives pitch 1.0, the
		        	// normal value, and a velocidad of 15 gives 1.5 times normal speed.
		        	myTts.setPitch(MainActivity.tono/10f);
					myTts.setSpeechRate(MainActivity.velocidad/10f);
					// QUEUE_FLUSH drops anything still queued on this engine before speaking.
					myTts.speak(palaux, TextToSpeech.QUEUE_FLUSH, null);
		        }

		    };
			
			private TextToSpeech.OnInitListener fra = new TextToSpeech.OnInitListener() {  
		        public void onInit(int version) {
		        	myTts.setLanguage(Locale.FRENCH);
		        	myTts.setPitch(MainActivity.tono/10f);
					myTts.setSpeechRate(MainActivity.velocidad/10f);
					myTts.speak(palaux, TextToSpeech.QUEUE_FLUSH, null);
		        }

		    };
		    
		    private TextToSpeech.OnInitListener ale = new TextToSpeech.OnInitListener() {  
		        public void onInit(int version) {
		        	myTts.setLanguage(Locale.GERMAN);
		        	myTts.setPitch(MainActivity.tono/10f);
					myTts.setSpeechRate(MainActivity.velocidad/10f);
					myTts.speak(palaux, TextToSpeech.QUEUE_FLUSH, null);
		        }

		    };
		    
		    private TextToSpeech.OnInitListener ita = new TextToSpeech.OnInitListener() {  
		        public void onInit(int version) {
		        	myTts.setLanguage(Locale.ITALIAN);
		        	myTts.setPitch(MainActivity.tono/10f);
					myTts.setSpeechRate(MainActivity.velocidad/10f);
					myTts.speak(palaux, TextToSpeech.QUEUE_FLUSH, null);
		        }

		    };

		    
		    

    
   
    public void todo(View v){
    	
    	MainActivity.sndPool.play(MainActivity.normal, MainActivity.vol,MainActivity.vol, 1, 0, 1f);

    	Intent todo1 = new Intent(this, todo.class);
    	startActivity(todo1);
    }
    
    public void sonido(View view){
    	MainActivity.sndPool.play(MainActivity.normal, MainActivity.vol,MainActivity.vol, 1, 0, 1f);
    }
    
    /**
     * Hides the keyboard so it does not cover the menu. The button is registered only while the
     * menu opens, so a later long press on it does not open the menu on its own.
     */
    public void llamarmenu(View view){
    	MainActivity.sndPool.play(MainActivity.normal, MainActivity.vol,MainActivity.vol, 1, 0, 1f);
    	InputMethodManager imm = (InputMethodManager)getSystemService(
    		      Context.INPUT_METHOD_SERVICE);
    		imm.hideSoftInputFromWindow(contenido.getWindowToken(), 0);
    	registerForContextMenu(view);
    	openContextMenu(view);
    	unregisterForContextMenu(view);
    }
    
    /**
     * Each call clears bloq1 and builds all result views anew. The work runs on a new thread while
     * the indeterminate "Searching..." dialog covers the screen.
     */
    public void realizarbusqueda (View view){
    	
    	InputMethodManager imm = (InputMethodManager)getSystemService(
  		      Context.INPUT_METHOD_SERVICE);
  		imm.hideSoftInputFromWindow(contenido.getWindowToken(), 0);
  		
    	bloq1.removeAllViews();
    	
    	
    					   
    	
    	
    	dialog2 = ProgressDialog.show(buscar.this, "", "Searching...", true);
    	
    	
    
    	
			Thread thread = new Thread() {
				
				
				// Seven columns built by the thread: layout1 holds ids and layout2 to layout7 hold
				// English, Spanish, French, German, Italian and Portuguese. They are filled one
				// row at a time so that row positions line up across columns.
				LinearLayout layout1 = new LinearLayout(buscar.this);
				LinearLayout layout2 = new LinearLayout(buscar.this);
				LinearLayout layout3 = new LinearLayout(buscar.this);
				LinearLayout layout4 = new LinearLayout(buscar.this);
				LinearLayout layout5 = new LinearLayout(buscar.this);
				LinearLayout layout6 = new LinearLayout(buscar.this);
				LinearLayout layout7 = new LinearLayout(buscar.this);
				// scou totals the matches of every query; cou is the row count of the current
				// cursor.
				int scou = 0;
				int cou;

				public void run() {
					
					
					layout1.setOrientation(LinearLayout.VERTICAL);
					layout2.setOrientation(LinearLayout.VERTICAL);
					layout3.setOrientation(LinearLayout.VERTICAL);
					layout4.setOrientation(LinearLayout.VERTICAL);
					layout5.setOrientation(LinearLayout.VERTICAL);
					layout6.setOrientation(LinearLayout.VERTICAL);
					layout7.setOrientation(LinearLayout.VERTICAL);
					
				    
					TextView n1 = new TextView(buscar.this);
					TextView n2 = new TextView(buscar.this);
					TextView n3 = new TextView(buscar.this);
					TextView n4 = new TextView(buscar.this);
					TextView n5 = new TextView(buscar.this);
					TextView n6 = new TextView(buscar.this);
					TextView n7 = new TextView(buscar.this);
					
					// Header row: a blank cell above the id column and a language title above each
					// other column, followed by a separator row.
					n7.setText("");
					layout1.addView(n7);
					
					n1.setText("ENGLISH");
					layout2.addView(n1);
					
					n2.setText("SPANISH");
					layout3.addView(n2);
					
					n3.setText("FRENCH");
					layout4.addView(n3);
					
					n4.setText("GERMAN");
					layout5.addView(n4);
					
					n5.setText("ITALIAN");
					layout6.addView(n5);
					
					n6.setText("PORTUGUESE");
					layout7.addView(n6);
					
					TextView a1 = new TextView(buscar.this);
					a1.setText("         ");
					layout1.addView(a1);
					
					TextView a2 = new TextView(buscar.this);
					a2.setText("-----    ");
					layout2.addView(a2);
					
					TextView a3 = new TextView(buscar.this);
					a3.setText("-----    ");
					layout3.addView(a3);
					
					TextView a4 = new TextView(buscar.this);
					a4.setText("-----    ");
					layout4.addView(a4);
					
					TextView a5 = new TextView(buscar.this);
					a5.setText("-----    ");
					layout5.addView(a5);
					
					TextView a6 = new TextView(buscar.this);
					a6.setText("-----    ");
					layout6.addView(a6);
					
					TextView a7 = new TextView(buscar.this);
					a7.setText("-----    ");
					layout7.addView(a7);
					
					
					String columna="";
		       	 	// Read once when the thread starts, so editing the text afterwards does not
		       	 	// affect this search.
		       	 	String patron = contenido.getText().toString();
		       	 	// Maps modo to the database column searched; the same column name is used in
		       	 	// all twenty queries.
		       	 	switch (modo)
		       	 	{
		       	 		case 1: columna = "ing";
		       	 				break;
		       	 		case 2: columna = "esp";
		       	 				break;
		       	 		case 3: columna = "fra";
		       	 				break;
		       	 		case 4: columna = "ale";
		       	 				break;
		       	 		case 5: columna = "ita";
		       	 				break;
		       	 		case 6: columna = "por";
		       	 				break;
		       	 		default: break;
		       	 	}
		       //Comprobación phrasal verbs	
		           datos.DB_NAME = "verbs";		
				   bd1.abrirBaseDatos();
		       	 	// The four LIKE arguments match a cell that is exactly the pattern, or that
		       	 	// holds it as one '|'-separated entry at the start, end or middle. For patron
		       	 	// "install", the cell "set up|install|arrange" matches through "%|install|%",
		       	 	// while "reinstall" does not match. A % typed by the user acts as a wildcard.
		       	 	Cursor c = datos.myDataBase.query("phrasal", new String[] {"id","ing","esp","fra","ale","ita","por"}, 
		       	 			columna + " LIKE ?" + " OR " + 
		       	 			columna + " LIKE ?" + " OR " + 
		       	 			columna + " LIKE ?" + " OR " + 
		       	 			columna + " LIKE ?", new String[] {patron, patron + "|%", "%|" + patron, "%|" + patron + "|%"}, null, null, null);
		       	 	
		       	 	 cou = c.getCount();
		       	 	scou = scou + cou;
		          	 	        
		       	 	int x;
		       	 	// Inside this loop, ing, fra, ale and ita are local TextViews that shadow the
		       	 	// listener fields of the same names. Their ids, together with this activity as
		       	 	// their listener, route taps to onClick.
		       	 	for (x=0 ; x < cou ; x++) {
		       	 		c.moveToPosition(x);
		       	 	   
		       	 		TextView id = new TextView(buscar.this);
			       	 	TextView ing = new TextView(buscar.this);
			       	 	ing.setOnClickListener(buscar.this);
			       	 	ing.setId(1);
			       	 	TextView esp = new TextView(buscar.this);
			       	 	TextView fra = new TextView(buscar.this);
			       	 	fra.setOnClickListener(buscar.this);
			       	 	fra.setId(3);
			       	 	TextView ale = new TextView(buscar.this);
			       	 	ale.setOnClickListener(buscar.this);
			       	 	ale.setId(4);
			       	 	TextView ita = new TextView(buscar.this);
			       	 	ita.setOnClickListener(buscar.this);
			       	 	ita.setId(5);
			       	 	TextView por = new TextView(buscar.this);
		       	 		
		       	 		
		       	 			       	 		
		       	 		
			         	// Each cell gets trailing spaces to keep a gap between columns, and the id
			         	// cell also gets a period.
			         	id.setText(c.getString(0)+".   ");
			         	layout1.addView(id);
			         	
			         	ing.setText(c.getString(1)+"   ");
			         	layout2.addView(ing);
			         	
			         	esp.setText(c.getString(2)+"   ");
			         	layout3.addView(esp);
			         	
			         	fra.setText(c.getString(3)+"   ");
			         	layout4.addView(fra);
			         	
			         	ale.setText(c.getString(4)+"   ");
			         	layout5.addView(ale);
			         	
			         	ita.setText(c.getString(5)+"   ");
			         	layout6.addView(ita);
			         	
			         	por.setText(c.getString(6)+"   ");
			         	layout7.addView(por);
			         		         			         	
			         	
		       	 	}
		       	
		       	 	// The cursor and database are closed before the next database is opened.
		       	 	c.close();
		       	 	bd1.close();
		       	 	
		       	 	// Separator row between the phrasal verb results and the vocabulary results.
		       	 	TextView b1 = new TextView(buscar.this);
					b1.setText("         ");
					layout1.addView(b1);
					
					TextView b2 = new TextView(buscar.this);
					b2.setText("-----    ");
					layout2.addView(b2);
					
					TextView b3 = new TextView(buscar.this);
					b3.setText("-----    ");
					layout3.addView(b3);
					
					TextView b4 = new TextView(buscar.this);
					b4.setText("-----    ");
					layout4.addView(b4);
					
					TextView b5 = new TextView(buscar.this);
					b5.setText("-----    ");
					layout5.addView(b5);
					
					TextView b6 = new TextView(buscar.this);
					b6.setText("-----    ");
					layout6.addView(b6);
					
					TextView b7 = new TextView(buscar.this);
					b7.setText("-----    ");
					layout7.addView(b7);
		       	 	
		       	 	
		       	 	
			//Extraemos los vectores del vocabulary	       	 	
		       	 	try{
				 		// y runs from 1 to 19, so the databases vocabulary1 to vocabulary19 are
				 		// queried in order, each through a table named nivel and with the same
				 		// pattern arguments as above.
				 		for (int y=1;y<20;y++){
				 			datos.DB_NAME = "vocabulary" + y;
				 			bd1.abrirBaseDatos();
				 			c = datos.myDataBase.query("nivel", new String[] {"id","ing","esp","fra","ale","ita","por"}, 
				       	 			columna + " LIKE ?" + " OR " + 
				       	 			columna + " LIKE ?" + " OR " + 
				       	 			columna + " LIKE ?" + " OR " + 
				       	 			columna + " LIKE ?", new String[] {patron, patron + "|%", "%|" + patron, "%|" + patron + "|%"}, null, null, null);
				       	 	
				       	 	
				 			cou = c.getCount();
				       	 	// Example: 2 phrasal matches and 1 in vocabulary3 give a scou of 3,
				       	 	// shown as "3 matches found".
				       	 	scou = scou + cou;
				          	 	        
				       	 	
				       	 	for (x=0 ; x < cou ; x++) {
				       	 		c.moveToPosition(x);
				       	 	   
				       	 		TextView id = new TextView(buscar.this);
					       	 	TextView ing = new TextView(buscar.this);
					       	 	ing.setOnClickListener(buscar.this);
					       	 	ing.setId(1);
					       	 	TextView esp = new TextView(buscar.this);
					       	 	TextView fra = new TextView(buscar.this);
					       	 	fra.setOnClickListener(buscar.this);
					       	 	fra.setId(3);
					       	 	TextView ale = new TextView(buscar.this);
					       	 	ale.setOnClickListener(buscar.this);
					       	 	ale.setId(4);
					       	 	TextView ita = new TextView(buscar.this);
					       	 	ita.setOnClickListener(buscar.this);
					       	 	ita.setId(5);
					       	 	TextView por = new TextView(buscar.this);
				       	 		
				       	 		
				       	 			       	 		
				       	 		
					         	id.setText(c.getString(0)+".   ");
					         	layout1.addView(id);
					         	
					         	ing.setText(c.getString(1)+"   ");
					         	layout2.addView(ing);
					         	
					         	esp.setText(c.getString(2)+"   ");
					         	layout3.addView(esp);
					         	
					         	fra.setText(c.getString(3)+"   ");
					         	layout4.addView(fra);
					         	
					         	ale.setText(c.getString(4)+"   ");
					         	layout5.addView(ale);
					         	
					         	ita.setText(c.getString(5)+"   ");
					         	layout6.addView(ita);
					         	
					         	por.setText(c.getString(6)+"   ");
					         	layout7.addView(por);
					         		         			         	
					         	
				       	 	}
				       	 	
				       	 	c.close();
				       	 	bd1.close();
				        }
				        
					}				      
				 	catch(OutOfMemoryError e){
				 		c.close();
				 		bd1.close();
				 		// 10000 marks a search aborted for lack of memory
				 		scou=10000;
				     		
				   	}

				   						

				   						  
				   	// Runs on the main thread through hand. The switch on scou picks one of three
				   	// displays, and the dialog is dismissed after it in every case.
				   	hand.post(new Runnable() {
			   	        @Override
			   	        public void run() {
			   	        	switch (scou)
			   	      		{
						   		default: 
						   							   							
						   							// For any count other than 0 and 10000, the count is
						   							// written into the dialog, then after a one-second
						   							// pause the seven columns are attached side by side
						   							// in bloq1.
						   							Runnable changeMessage1 = new Runnable() {
						   		  						   							
						   						      @Override
						   						      public void run() {
						   						    	  
						   						          dialog2.setMessage(scou + " matches found. Press one to hear it.");
						   						      }
						   						   };				   						    
				   						buscar.this.runOnUiThread(changeMessage1);
				    			
				    					SystemClock.sleep(1000);
				   						bloq1.addView(layout1);
					   					bloq1.addView(layout2);
					   					bloq1.addView(layout3);
					   					bloq1.addView(layout4);
					   					bloq1.addView(layout5);
					   					bloq1.addView(layout6);
					   					bloq1.addView(layout7);
					   										   								   					
					   					break;
			   					// No matches: only layout1, which holds its blank header cells,
			   					// gets the hint text, and the other columns are not attached.
			   					case 0: TextView a1 = new TextView(buscar.this);
					   					a1.setText("0 matches found.\n Your word does not exist or is misspelled.\n Check the language selected.\n Put \"%\" before/after your text to search beginning/ending matches.");
					   					layout1.addView(a1);
					   					bloq1.addView(layout1);
					   					break;
			   					// Out of memory: layout1 is emptied so the message stands alone,
			   					// and the other columns, which may be partly filled, are not
			   					// attached.
			   					case 10000: layout1.removeAllViews();
				   					TextView a2 = new TextView(buscar.this);
				   					a2.setText("Too many matches to display. Limit the search.");
				   					layout1.addView(a2);
				   					bloq1.addView(layout1);
				   					break;
			   					
			   		      	}
                   

                   // Dismissed after the chosen display is attached, so the dialog covers the
                   // screen until the results appear.
                   dialog2.dismiss();
			   	        }
			   		});
					        	
						        	
				
			}
			};

			// The method returns at once; all result display happens later through hand.
			thread.start();
    		
    	
    	
    }
}
