/*
 * An Android screen that lets the user pick a word list from a context menu (irregular verbs,
 * phrasal verbs, or a numbered division and section of vocabulary). It loads the matching database
 * rows on a background thread into side-by-side columns of text views, and speaks a tapped word
 * aloud. llamarmenu opens the menu for the division or section button, and onContextItemSelected
 * updates division and section and calls cargar. cargar builds the columns off the UI thread and
 * then hands them to bloq through the Handler. onClick stores the tapped text in palaux and
 * creates a fresh TextToSpeech whose init listener, chosen by the view id, sets language, pitch
 * and rate and then speaks.
 */
package english.up;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class todo extends Activity implements View.OnClickListener{
	Button divisionButton, sectionButton;
	LinearLayout bloq;
	/**
	 * division is -1 for irregular verbs, 0 for phrasal verbs and 1 to 19 for a vocabulary
	 * division; section is an absolute section number, so division 3 covers sections 11 to 15.
	 */
	int division, section;
	ProgressDialog dialog1;
	/**
	 * One helper serves every load: each load thread sets the static datos.DB_NAME, opens the
	 * database, queries and closes it again.
	 */
	final datos database = new datos(this);
	/**
	 * The Handler is built along with the activity, so runnables posted to it from the load
	 * threads run on the main thread, where views may be attached to bloq.
	 */
	Handler hand = new Handler();
	private TextToSpeech myTts;
	/**
	 * palaux holds the tapped text until an init listener runs, which happens only after the new
	 * speech engine has finished starting.
	 */
	static String palaux;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Routes the hardware volume keys to the media stream while this screen is shown.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.todo);
		divisionButton = (Button)findViewById(R.id.d);
		// These defaults only matter for the section menu; nothing loads until a menu item is
		// chosen.
		division = 1;
		sectionButton = (Button)findViewById(R.id.s);
		section = 1;
		bloq = (LinearLayout)findViewById(R.id.bloq);
	}
	
	@Override
    public void onBackPressed() {
    	// Plays the click sound from MainActivity's shared pool before the normal back handling
    	// closes the screen.
    	MainActivity.sndPool.play(MainActivity.normal1, MainActivity.vol, MainActivity.vol, 1, 0, 1f);
    	super.onBackPressed();
    }

	@Override
	protected void onDestroy() {
		// Releases the speech engine, if one was ever created, so it does not outlive the
		// activity.
		if(myTts!=null){myTts.shutdown();}
		super.onDestroy();
	}
	
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
    }
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		int viewId = v.getId();
		// Group ids encode the kind of choice (-1 irregular, 0 phrasal, 1 division, 2 section),
		// and item ids carry the value that onContextItemSelected copies into division or section.
		switch (viewId) {
	        case R.id.d:
	        	menu.add(-1,-1,0,"Irregular verbs"); 
				menu.add(0,0,0,"Phrasal verbs"); 
				for(int x=1;x<20;x++){
					 menu.add(1,x,0,"Division "+x);
				}
	            break;
	        case R.id.s:
	            // The verb lists have no sections, so the menu stays empty for them.
	            if(division==0||division==-1){}
	            else{
	            	for(int x=1;x<6;x++){
	            		// Titles use absolute numbers: division 4 lists Section 16 through Section
	            		// 20, while the item ids stay 1 to 5.
	            		menu.add(2,x,0,"Section "+((division-1)*5+x));
	            	}
	            }
	            break;
		}
	}
	
	public void llamarmenu(View view) 
	{
		MainActivity.sndPool.play(MainActivity.normal, MainActivity.vol, MainActivity.vol, 1, 0, 1f);
     	// Registering, opening and then unregistering lets a plain click show the context menu
     	// without leaving the view registered for long presses.
     	this.registerForContextMenu(view);
     	this.openContextMenu(view);
   		this.unregisterForContextMenu(view);
 	} 
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		MainActivity.sndPool.play(MainActivity.normal, MainActivity.vol, MainActivity.vol, 1, 0, 1f);
		// The two verb lists load at once. A division choice only resets section to that
		// division's first section and waits for a section choice. A section choice converts its
		// item id to an absolute number and loads.
		switch(item.getGroupId()){
			case -1:
				division=item.getItemId();
				divisionButton.setText(item.getTitle());
				sectionButton.setText("-");
				cargar();
				break;
			case 0:
				division=item.getItemId();
				divisionButton.setText(item.getTitle());
				sectionButton.setText("-");
				cargar();
			break;
			case 1:
				division=item.getItemId();
				divisionButton.setText(item.getTitle()+":");
				// Division 2 gives section (2-1)*5+1 = 6.
				section=(division-1)*5+1;
				sectionButton.setText("Section "+section);
			break;
			case 2:
				// Item 3 in division 2 gives section 3+5 = 8, matching its title.
				section=item.getItemId()+(division-1)*5;
				sectionButton.setText(item.getTitle());
				cargar();
			break;
		}
		return true;
	}
	
	public void cargar(){
		// Old columns are cleared at once, before the new rows arrive from the worker thread.
		bloq.removeAllViews();
		switch(division){
			case -1:
				// The indeterminate progress dialog stays up until the posted runnable attaches
				// the columns.
				dialog1 = ProgressDialog.show(todo.this, "", "Loading irregular verbs...", true);
				Thread thread = new Thread() {
					int cou;
					// These column layouts are created when the thread object is constructed,
					// which happens on the main thread inside cargar; only their rows are filled
					// on the worker.
					LinearLayout layout1= new LinearLayout(todo.this);
					LinearLayout layout2= new LinearLayout(todo.this);
					LinearLayout layout3= new LinearLayout(todo.this);
					LinearLayout layout4= new LinearLayout(todo.this);
					
					@Override
					public void run() {
						// DB_NAME is static and must be set before abrirBaseDatos, which opens
						// whatever name it currently holds.
						datos.DB_NAME="verbs";
						database.abrirBaseDatos();
						layout1.setOrientation(LinearLayout.VERTICAL);
						layout2.setOrientation(LinearLayout.VERTICAL);
						layout3.setOrientation(LinearLayout.VERTICAL);
						layout4.setOrientation(LinearLayout.VERTICAL);
						// Reads every row of the irregular table; its four columns map to id, base
						// form, past and participle.
						Cursor c = datos.myDataBase.query("irregular",new String[] {"id", "verbo", "pasado", "participio"},null,null,null, null,null);
						cou=c.getCount();
						for(int x=0;x<cou;x++){
							c.moveToPosition(x);
							TextView id = new TextView(todo.this);
							TextView ing = new TextView(todo.this);
							ing.setOnClickListener(todo.this);
							// All three verb forms get id 1, so onClick speaks each of them with
							// the English listener.
							ing.setId(1);
							TextView esp = new TextView(todo.this);
							esp.setOnClickListener(todo.this);
							esp.setId(1);
							TextView fra = new TextView(todo.this);
							fra.setOnClickListener(todo.this);
							fra.setId(1);
							id.setText(c.getString(0)+".   ");
							layout1.addView(id);
							ing.setText(c.getString(1)+"   ");
							layout2.addView(ing);
							esp.setText(c.getString(2)+"   ");
							layout3.addView(esp);
							fra.setText(c.getString(3)+"   ");
							layout4.addView(fra);
						}
						c.close();
						database.close();
						hand.post(new Runnable() {
							@Override
							public void run() {
								// The posted runnable is already on the main thread, so
								// runOnUiThread runs the message update immediately, just before
								// the dialog is dismissed.
								Runnable changeMessage = new Runnable() {
								    public void run() {
								        dialog1.setMessage(cou+" matches found. Press one to hear it.");
								        }
								    };
									runOnUiThread(changeMessage);
								    // Columns are added left to right in layout order, so each row
								    // lines up across the vertical layouts by position.
								    bloq.addView(layout1);
									bloq.addView(layout2);
									bloq.addView(layout3);
									bloq.addView(layout4);
									dialog1.dismiss();
							}
						});
					}
				};
				thread.start();
				break;
			case 0:
				dialog1 = ProgressDialog.show(todo.this, "", "Loading phrasal verbs...", true);
				Thread thread1 = new Thread() {
					int cou;
					LinearLayout layout1= new LinearLayout(todo.this);
					LinearLayout layout2= new LinearLayout(todo.this);
					LinearLayout layout3= new LinearLayout(todo.this);
					LinearLayout layout4= new LinearLayout(todo.this);
					LinearLayout layout5= new LinearLayout(todo.this);
					LinearLayout layout6= new LinearLayout(todo.this);
					LinearLayout layout7= new LinearLayout(todo.this);
					
					@Override
					public void run() {
						datos.DB_NAME="verbs";
						database.abrirBaseDatos();
						layout1.setOrientation(LinearLayout.VERTICAL);
						layout2.setOrientation(LinearLayout.VERTICAL);
						layout3.setOrientation(LinearLayout.VERTICAL);
						layout4.setOrientation(LinearLayout.VERTICAL);
						layout5.setOrientation(LinearLayout.VERTICAL);
						layout6.setOrientation(LinearLayout.VERTICAL);
						layout7.setOrientation(LinearLayout.VERTICAL);
						// A header row and a dashed separator row are added to every column, so
						// the data rows below stay aligned across all seven columns.
						final TextView n1 = new TextView(todo.this);
						final TextView n2 = new TextView(todo.this);
						final TextView n3 = new TextView(todo.this);
						final TextView n4 = new TextView(todo.this);
						final TextView n5 = new TextView(todo.this);
						final TextView n6 = new TextView(todo.this);
						final TextView n7 = new TextView(todo.this);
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
						final TextView a1 = new TextView(todo.this);
						a1.setText("         ");
						layout1.addView(a1);
						final TextView a2 = new TextView(todo.this);
						a2.setText("-----    ");
						layout2.addView(a2);
						final TextView a3 = new TextView(todo.this);
						a3.setText("-----    ");
						layout3.addView(a3);
						final TextView a4 = new TextView(todo.this);
						a4.setText("-----    ");
						layout4.addView(a4);
						final TextView a5 = new TextView(todo.this);
						a5.setText("-----    ");
						layout5.addView(a5);
						final TextView a6 = new TextView(todo.this);
						a6.setText("-----    ");
						layout6.addView(a6);
						final TextView a7 = new TextView(todo.this);
						a7.setText("-----    ");
						layout7.addView(a7);
						// Reads every phrasal row; the seven columns map to id and the six
						// language headers in order.
						Cursor c = datos.myDataBase.query("phrasal",new String[] {"id", "ing", "esp", "fra","ale","ita","por"},null,null,null,null,null);						
						cou=c.getCount();
						for(int x=0;x<cou;x++){
							c.moveToPosition(x);
							// Ids 1, 3, 4 and 5 select the English, French, German and Italian
							// listeners in onClick; Spanish and Portuguese views get no listener,
							// so tapping them does nothing.
							TextView id = new TextView(todo.this);
							TextView ing = new TextView(todo.this);
							ing.setOnClickListener(todo.this);
							ing.setId(1);
							TextView esp = new TextView(todo.this);
							TextView fra = new TextView(todo.this);
							fra.setOnClickListener(todo.this);
							fra.setId(3);
							TextView ale = new TextView(todo.this);
							ale.setOnClickListener(todo.this);
							ale.setId(4);
							TextView ita = new TextView(todo.this);
							ita.setOnClickListener(todo.this);
							ita.setId(5);
							TextView por = new TextView(todo.this);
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
						database.close();
						hand.post(new Runnable() {
							@Override
							public void run() {
								Runnable changeMessage = new Runnable() {
								    public void run() {
								        dialog1.setMessage(cou+" matches found. Press one to hear it.");
								        }
								    };
									runOnUiThread(changeMessage);
								    bloq.addView(layout1);
									bloq.addView(layout2);
									bloq.addView(layout3);
									bloq.addView(layout4);
									bloq.addView(layout5);
									bloq.addView(layout6);
									bloq.addView(layout7);
									dialog1.dismiss();
							}
						});
					}
				};
				thread1.start();					
				break;
			default:
				dialog1 = ProgressDialog.show(todo.this, "", "Loading section "+section+"...", true);
				Thread thread2 = new Thread() {
					int cou;
					LinearLayout layout1= new LinearLayout(todo.this);
					LinearLayout layout2= new LinearLayout(todo.this);
					LinearLayout layout3= new LinearLayout(todo.this);
					LinearLayout layout4= new LinearLayout(todo.this);
					LinearLayout layout5= new LinearLayout(todo.this);
					LinearLayout layout6= new LinearLayout(todo.this);
					LinearLayout layout7= new LinearLayout(todo.this);
					
					@Override
					public void run() {
						// Each division has its own database, for example division 7 opens
						// vocabulary7.
						datos.DB_NAME="vocabulary"+(division);
						database.abrirBaseDatos();
						layout1.setOrientation(LinearLayout.VERTICAL);
						layout2.setOrientation(LinearLayout.VERTICAL);
						layout3.setOrientation(LinearLayout.VERTICAL);
						layout4.setOrientation(LinearLayout.VERTICAL);
						layout5.setOrientation(LinearLayout.VERTICAL);
						layout6.setOrientation(LinearLayout.VERTICAL);
						layout7.setOrientation(LinearLayout.VERTICAL);
						final TextView n1 = new TextView(todo.this);
						final TextView n2 = new TextView(todo.this);
						final TextView n3 = new TextView(todo.this);
						final TextView n4 = new TextView(todo.this);
						final TextView n5 = new TextView(todo.this);
						final TextView n6 = new TextView(todo.this);
						final TextView n7 = new TextView(todo.this);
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
						final TextView a1 = new TextView(todo.this);
						a1.setText("         ");
						layout1.addView(a1);
						final TextView a2 = new TextView(todo.this);
						a2.setText("-----    ");
						layout2.addView(a2);
						final TextView a3 = new TextView(todo.this);
						a3.setText("-----    ");
						layout3.addView(a3);
						final TextView a4 = new TextView(todo.this);
						a4.setText("-----    ");
						layout4.addView(a4);
						final TextView a5 = new TextView(todo.this);
						a5.setText("-----    ");
						layout5.addView(a5);
						final TextView a6 = new TextView(todo.this);
						a6.setText("-----    ");
						layout6.addView(a6);
						final TextView a7 = new TextView(todo.this);
						a7.setText("-----    ");
						layout7.addView(a7);
						// Section s selects ids in the range (1000*(s-1), 1000*s], so section 8
						// becomes id>7000 AND id<=8000.
						Cursor c = datos.myDataBase.query("nivel",new String[] {"id", "ing", "esp", "fra","ale","ita","por"},"id>"+(section-1)*1000+" AND id<="+ (section*1000),null,null,null,null);
						cou=c.getCount();
						for(int x=0;x<cou;x++){
							c.moveToPosition(x);
							TextView id = new TextView(todo.this);
							TextView ing = new TextView(todo.this);
							ing.setOnClickListener(todo.this);
							ing.setId(1);
							TextView esp = new TextView(todo.this);
							// As in the phrasal list, Spanish and Portuguese cells have no click
							// listener and no id.
							TextView fra = new TextView(todo.this);
							fra.setOnClickListener(todo.this);
							fra.setId(3);
							TextView ale = new TextView(todo.this);
							ale.setOnClickListener(todo.this);
							ale.setId(4);
							TextView ita = new TextView(todo.this);
							ita.setOnClickListener(todo.this);
							ita.setId(5);
							TextView por = new TextView(todo.this);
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
						database.close();
						// Attaching all seven columns and dismissing the dialog happen together on
						// the main thread, once the cursor and database have been closed.
						hand.post(new Runnable() {
							@Override
							public void run() {
								Runnable changeMessage = new Runnable() {
								    public void run() {
								        dialog1.setMessage(cou+" matches found. Press one to hear it.");
								        }
								    };
									runOnUiThread(changeMessage);
								    bloq.addView(layout1);
									bloq.addView(layout2);
									bloq.addView(layout3);
									bloq.addView(layout4);
									bloq.addView(layout5);
									bloq.addView(layout6);
									bloq.addView(layout7);
									dialog1.dismiss();
							}
						});
					}
				};
				thread2.start();
				break;
		}	
	}
	
	@Override
	public void onClick(View view) {
		MainActivity.sndPool.play(MainActivity.normal, MainActivity.vol, MainActivity.vol, 1, 0, 1f);
		TextView vista=(TextView)view;
		// The text still carries the three trailing spaces that cargar appends, and it is kept in
		// the static field for the listener to read later.
		palaux=vista.getText().toString();
		// Shutting down the previous engine first keeps at most one engine alive when a new one is
		// created below.
		if(myTts!=null){myTts.shutdown();}
		// The view id picks the listener and so the language; any other id creates no new engine.
		switch(view.getId()){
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
				break;
		}
	}
	
	/**
	 * onInit runs once the engine has started. It sets the language, scales the shared settings by
	 * a tenth and speaks palaux, replacing anything still queued. For example, tono 10 gives pitch
	 * 1.0 and velocidad 15 gives rate 1.5.
	 */
	private TextToSpeech.OnInitListener ing = new TextToSpeech.OnInitListener(){
		@Override
		public void onInit(int status) {
			myTts.setLanguage(Locale.ENGLISH);
			myTts.setPitch(((float)MainActivity.tono)/10);
			myTts.setSpeechRate(((float)MainActivity.velocidad)/10);
  			myTts.speak(palaux, TextToSpeech.QUEUE_FLUSH, null);
        }};
        
        /**
         * Same steps as the English listener but with the French locale, used for views with id 3.
         */
        private TextToSpeech.OnInitListener fra = new TextToSpeech.OnInitListener(){
    		@Override
    		public void onInit(int status) {
    			myTts.setLanguage(Locale.FRENCH);
    			myTts.setPitch(((float)MainActivity.tono)/10);
    			myTts.setSpeechRate(((float)MainActivity.velocidad)/10);
      			myTts.speak(palaux, TextToSpeech.QUEUE_FLUSH, null);
            }};
            
            /**
             * German locale, used for views with id 4; pitch and rate follow the same tenths
             * scaling.
             */
            private TextToSpeech.OnInitListener ale = new TextToSpeech.OnInitListener(){
        		@Override
        		public void onInit(int status) {
        			myTts.setLanguage(Locale.GERMAN);
        			myTts.setPitch(((float)MainActivity.tono)/10);
        			myTts.setSpeechRate(((float)MainActivity.velocidad)/10);
          			myTts.speak(palaux, TextToSpeech.QUEUE_FLUSH, null);
                }};
                
                /**
                 * Italian locale, used for views with id 5; QUEUE_FLUSH drops any earlier
                 * utterance before speaking the tapped word.
                 */
                private TextToSpeech.OnInitListener ita = new TextToSpeech.OnInitListener(){
            		@Override
            		public void onInit(int status) {
            			myTts.setLanguage(Locale.ITALIAN);
            			myTts.setPitch(((float)MainActivity.tono)/10);
            			myTts.setSpeechRate(((float)MainActivity.velocidad)/10);
              			myTts.speak(palaux, TextToSpeech.QUEUE_FLUSH, null);
                    }};
}
