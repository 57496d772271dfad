/*
 * Shows the learning-progress settings screen: a radio group picks irregular verbs, phrasal verbs
 * or numbered sections, and ten checkboxes switch levels on or off. Each change updates static
 * state on MainActivity and is passed to bd.cambiarp under a fixed slot: 12 to 21 for the ten
 * level flags, 22 for the section and 23 for the chosen set. Every handler that changes a choice
 * also sets opciones.cambio to true and preguntas.toca to -1. ponertexto redraws the level rows
 * from MainActivity.seccion and MainActivity.niveles, with counts read from bd.
 */
package english.up;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class basedatos extends Activity {
    LinearLayout bloq3;
    Button sec;
    TextView textlevel1,textlevel2,textlevel3,textlevel4,textlevel5,textlevel6,textlevel7,textlevel8,textlevel9,textlevel10;
    TextView textpro1,textpro2,textpro3,textpro4,textpro5,textpro6,textpro7,textpro8,textpro9,textpro10;
	CheckBox boxnivel1,boxnivel2,boxnivel3,boxnivel4,boxnivel5,boxnivel6,boxnivel7,boxnivel8,boxnivel9,boxnivel10;
    RadioGroup rg;
    RadioButton radio1,radio2;
    adapter adapter = null;
	/**
	 * Built when the activity object is constructed, before onCreate runs, so every handler can
	 * use it.
	 */
	datos bd = new datos(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Makes the hardware volume keys adjust the music stream, which the sound pool clicks play
        // on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    	setContentView(R.layout.basedatos);
        sec = (Button) findViewById(R.id.sec);
        rg=(RadioGroup) findViewById(R.id.gruporb);
        radio1=(RadioButton) findViewById(R.id.radio1);
        radio2=(RadioButton) findViewById(R.id.radio2);
        // Restores the saved choice: 1 and 2 show " - " on the section button, and 3 shows the
        // current section. Any other value leaves no radio button checked and the button text
        // unchanged.
        switch (MainActivity.basedatos){
            case 1: rg.check(R.id.radio1 ); sec.setText(" - "); break;
            case 2: rg.check(R.id.radio2 ); sec.setText(" - "); break;
            case 3: rg.check(R.id.radio3 ); sec.setText("Section: "+MainActivity.seccion); break;
        }
       	boxnivel1=(CheckBox)findViewById(R.id.boxnivel1);
    	boxnivel2=(CheckBox)findViewById(R.id.boxnivel2);
    	boxnivel3=(CheckBox)findViewById(R.id.boxnivel3);
    	boxnivel4=(CheckBox)findViewById(R.id.boxnivel4);
    	boxnivel5=(CheckBox)findViewById(R.id.boxnivel5);
    	boxnivel6=(CheckBox)findViewById(R.id.boxnivel6);
    	boxnivel7=(CheckBox)findViewById(R.id.boxnivel7);
    	boxnivel8=(CheckBox)findViewById(R.id.boxnivel8);
    	boxnivel9=(CheckBox)findViewById(R.id.boxnivel9);
    	boxnivel10=(CheckBox)findViewById(R.id.boxnivel10);

        textlevel1=(TextView)findViewById(R.id.textlevel1);
        textlevel2=(TextView)findViewById(R.id.textlevel2);
        textlevel3=(TextView)findViewById(R.id.textlevel3);
        textlevel4=(TextView)findViewById(R.id.textlevel4);
        textlevel5=(TextView)findViewById(R.id.textlevel5);
        textlevel6=(TextView)findViewById(R.id.textlevel6);
        textlevel7=(TextView)findViewById(R.id.textlevel7);
        textlevel8=(TextView)findViewById(R.id.textlevel8);
        textlevel9=(TextView)findViewById(R.id.textlevel9);
        textlevel10=(TextView)findViewById(R.id.textlevel10);

        textpro1=(TextView)findViewById(R.id.textpro1);
        textpro2=(TextView)findViewById(R.id.textpro2);
        textpro3=(TextView)findViewById(R.id.textpro3);
        textpro4=(TextView)findViewById(R.id.textpro4);
        textpro5=(TextView)findViewById(R.id.textpro5);
        textpro6=(TextView)findViewById(R.id.textpro6);
        textpro7=(TextView)findViewById(R.id.textpro7);
        textpro8=(TextView)findViewById(R.id.textpro8);
        textpro9=(TextView)findViewById(R.id.textpro9);
        textpro10=(TextView)findViewById(R.id.textpro10);
        // Must run after all twenty TextViews and ten checkboxes above are looked up, because
        // ponertexto writes to each of them.
        ponertexto(MainActivity.seccion);
        // Labels show known/total counts, for example "Irregular Verbs (40/150)".
        radio1.setText("Irregular Verbs ("+bd.sabidasi()+"/"+bd.totali()+")");
        radio2.setText("Phrasal verbs ("+bd.sabidasp()+"/"+bd.totalp()+")");
    }
	/**
	 * Click handler shared by the two clear buttons. The view id picks which set is cleared, and
	 * only that set's label is recounted.
	 */
	public void clear(View view){
		MainActivity.sndPool.play(MainActivity.normal, MainActivity.vol, MainActivity.vol, 1, 0, 1); 
		switch (view.getId()) {
			case R.id.buttoni: bd.clearpro("irregular"); radio1.setText("Irregular Verbs ("+bd.sabidasi()+"/"+bd.totali()+")");break;
			case R.id.buttonp: bd.clearpro("phrasal"); radio2.setText("Phrasal verbs ("+bd.sabidasp()+"/"+bd.totalp()+")");break;
			
		}
        // Tells the options and question screens that the data changed.
        opciones.cambio=true;
        preguntas.toca=-1;
		
	}
    @Override
	public void onBackPressed() {
        // The back key plays normal1, while the other handlers play normal.
        MainActivity.sndPool.play(MainActivity.normal1, MainActivity.vol, MainActivity.vol, 1, 0, 1); 
    	super.onBackPressed();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
    }
    @Override
 	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenuInfo menuInfo){
 		super.onCreateContextMenu(menu, v, menuInfo);
        int x=1;
 		// Menu items exist only in section mode. The id is read before x++ runs, so item id and
 		// title number always match: the first pass adds id 1 titled "Section 1", and the last
 		// adds id 95 titled "Section 95".
 		if(rg.getCheckedRadioButtonId()==R.id.radio3)
	        while(x< 96){
	        	menu.add(1, x,0,"Section "+ x++);
	    	}
    }
    @Override
    public boolean onContextItemSelected(MenuItem item){// selecting a section re-enables all its levels
        MainActivity.sndPool.play(MainActivity.normal, MainActivity.vol, MainActivity.vol, 1, 0, 1);
        opciones.cambio=true;
        preguntas.toca=-1;
        MainActivity.seccion=item.getItemId();
        bd.cambiarp(22,MainActivity.seccion);
        sec.setText(item.getTitle());
        // Every level flag is set to true and stored as 1 in slots 12 to 21, so each checkbox
        // comes back checked when the view is redrawn.
        for (int i=0; i<10; i++) {
            MainActivity.niveles[i]=true;
            if (MainActivity.niveles[i]){bd.cambiarp(i+12,1); }else bd.cambiarp(i+12,0);
        }
        ponertexto(MainActivity.seccion);
        return(true);
    }

    /**
     * Three colour bands for a score out of 100: 0 to 24 red, 25 to 74 yellow, 75 and up green.
     * For example, 50 turns yellow. Negative values fall in the red band.
     */
    public void ponercolor(TextView tv,int p){
        if (p<=24){tv.setTextColor(Color.RED);}
        if (p<=74 && p>=25){tv.setTextColor(Color.YELLOW);}
        if (p>=75){tv.setTextColor(0xFF00CC00);}
    }
    public void ponertexto(int n){
        // Each section holds ten consecutive levels. Section 3 gives r = 20, so the rows read
        // Level 21 to Level 30.
        int r=(n-1)*10;
        boxnivel1.setChecked(MainActivity.niveles[0]);
        boxnivel2.setChecked(MainActivity.niveles[1]);
        boxnivel3.setChecked(MainActivity.niveles[2]);
        boxnivel4.setChecked(MainActivity.niveles[3]);
        boxnivel5.setChecked(MainActivity.niveles[4]);
        boxnivel6.setChecked(MainActivity.niveles[5]);
        boxnivel7.setChecked(MainActivity.niveles[6]);
        boxnivel8.setChecked(MainActivity.niveles[7]);
        boxnivel9.setChecked(MainActivity.niveles[8]);
        boxnivel10.setChecked(MainActivity.niveles[9]);
        textlevel1.setText("Level "+(r+1));
        textlevel2.setText("Level "+(r+2));
        textlevel3.setText("Level "+(r+3));
        textlevel4.setText("Level "+(r+4));
        textlevel5.setText("Level "+(r+5));
        textlevel6.setText("Level "+(r+6));
        textlevel7.setText("Level "+(r+7));
        textlevel8.setText("Level "+(r+8));
        textlevel9.setText("Level "+(r+9));
        textlevel10.setText("Level "+(r+10));
        // Each level's known-word count from bd is shown over a fixed 100 and coloured by
        // ponercolor.
        int a=bd.sabidaspal(r+1);
        textpro1.setText(a+"/100"); ponercolor(textpro1,a);
        a=bd.sabidaspal(r+2);
        textpro2.setText(a+"/100"); ponercolor(textpro2,a);
        a=bd.sabidaspal(r+3);
        textpro3.setText(a+"/100"); ponercolor(textpro3,a);
        a=bd.sabidaspal(r+4);
        textpro4.setText(a+"/100");ponercolor(textpro4,a);
        a=bd.sabidaspal(r+5);
        textpro5.setText(a+"/100");ponercolor(textpro5,a);
        a=bd.sabidaspal(r+6);
        textpro6.setText(a+"/100");ponercolor(textpro6,a);
        a=bd.sabidaspal(r+7);
        textpro7.setText(a+"/100");ponercolor(textpro7,a);
        a=bd.sabidaspal(r+8);
        textpro8.setText(a+"/100");ponercolor(textpro8,a);
        a=bd.sabidaspal(r+9);
        textpro9.setText(a+"/100");ponercolor(textpro9,a);
        a=bd.sabidaspal(r+10);
        textpro10.setText(a+"/100");ponercolor(textpro10,a);
    }
    /**
     * Opens the section menu on a click, but only in section mode. Other modes leave the button
     * inert.
     */
    public void boton(View view){
        if(rg.getCheckedRadioButtonId()==R.id.radio3) {
            MainActivity.sndPool.play(MainActivity.normal, MainActivity.vol, MainActivity.vol, 1, 0, 1);
            // The view is registered only while the menu opens, so a long press on it never shows
            // the section menu by itself.
            registerForContextMenu(view);
            openContextMenu(view);
            unregisterForContextMenu(view);
        }
    }
    /**
     * Checkbox k (1 to 10) writes niveles[k-1] and stores 1 or 0 in slot 11+k. For example,
     * boxnivel3 maps to niveles[2] and slot 14.
     */
    public void cambionivel(View view) {
        MainActivity.sndPool.play(MainActivity.normal, MainActivity.vol, MainActivity.vol, 1, 0, 1);
        opciones.cambio=true;
        preguntas.toca=-1;
        // The checkbox's new checked state is read after the click, so the stored flag follows
        // what the user sees.
        switch (view.getId()) {
            case R.id.boxnivel1:MainActivity.niveles[0]=boxnivel1.isChecked(); if (MainActivity.niveles[0]){bd.cambiarp(12,1); }else bd.cambiarp(12,0); break;
            case R.id.boxnivel2:MainActivity.niveles[1]=boxnivel2.isChecked(); if (MainActivity.niveles[1]){bd.cambiarp(13,1); }else bd.cambiarp(13,0); break;
            case R.id.boxnivel3:MainActivity.niveles[2]=boxnivel3.isChecked(); if (MainActivity.niveles[2]){bd.cambiarp(14,1); }else bd.cambiarp(14,0); break;
            case R.id.boxnivel4:MainActivity.niveles[3]=boxnivel4.isChecked(); if (MainActivity.niveles[3]){bd.cambiarp(15,1); }else bd.cambiarp(15,0); break;
            case R.id.boxnivel5:MainActivity.niveles[4]=boxnivel5.isChecked(); if (MainActivity.niveles[4]){bd.cambiarp(16,1); }else bd.cambiarp(16,0); break;
            case R.id.boxnivel6:MainActivity.niveles[5]=boxnivel6.isChecked(); if (MainActivity.niveles[5]){bd.cambiarp(17,1); }else bd.cambiarp(17,0); break;
            case R.id.boxnivel7:MainActivity.niveles[6]=boxnivel7.isChecked(); if (MainActivity.niveles[6]){bd.cambiarp(18,1); }else bd.cambiarp(18,0); break;
            case R.id.boxnivel8:MainActivity.niveles[7]=boxnivel8.isChecked(); if (MainActivity.niveles[7]){bd.cambiarp(19,1); }else bd.cambiarp(19,0); break;
            case R.id.boxnivel9:MainActivity.niveles[8]=boxnivel9.isChecked(); if (MainActivity.niveles[8]){bd.cambiarp(20,1); }else bd.cambiarp(20,0); break;
            case R.id.boxnivel10:MainActivity.niveles[9]=boxnivel10.isChecked(); if (MainActivity.niveles[9]){bd.cambiarp(21,1); }else bd.cambiarp(21,0); break;
        }
    }
    /**
     * Runs when the radio selection changes. The checked id becomes MainActivity.basedatos (1, 2
     * or 3) and is stored in slot 23. The section button text follows the same rule as in
     * onCreate.
     */
    public void cambase(View v) {
        MainActivity.sndPool.play(MainActivity.normal, MainActivity.vol, MainActivity.vol, 1, 0, 1);
        opciones.cambio=true;
        preguntas.toca=-1;
        switch (rg.getCheckedRadioButtonId()){
            case R.id.radio1: MainActivity.basedatos=1; bd.cambiarp(23,1); sec.setText(" - "); break;
            case R.id.radio2: MainActivity.basedatos=2; bd.cambiarp(23,2); sec.setText(" - "); break;
            case R.id.radio3: MainActivity.basedatos=3; bd.cambiarp(23,3); sec.setText("Section: "+MainActivity.seccion); break;
        }
    }
 }
