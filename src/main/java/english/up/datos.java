/*
 * Reads and updates prebuilt SQLite files kept under a fixed databases directory, which are copied
 * in from the app's assets. Most methods open the default file through abrirBaseDatos into the
 * shared static myDataBase, run one query or update, then call close, so each call opens and
 * closes its own connection. Other methods open specific files (vocabulary plus a number, verbs,
 * vocabulari) directly into that same static field. Words in the nivel table are grouped by id in
 * blocks of 100, where block n covers ids (n-1)*100+1 through n*100, and the saber column marks a
 * word as known when queries match it against 1. setversion stamps copied files with the static
 * version and getversion reads it back.
 */
package english.up;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class datos extends SQLiteOpenHelper {
	/**
	 * Passed to the superclass constructor and written by setversion into each copied file.
	 * comprobarversion also uses it to probe for id 100*version+1, which is 1001 for version 10.
	 */
	public static int version = 10;
	public static SQLiteDatabase.CursorFactory cursorFactory = null;
	//La ruta donde se crea la base de datos
	public static String DB_PATH = "/data/data/english.up/databases/";
	
	public static String DB_NAME = "vocabulary";
	/**
	 * Static, so every instance shares it. Each method overwrites it when opening a file, and
	 * close() closes whatever it points to at that moment, so two of these methods must not run
	 * interleaved.
	 */
	public static SQLiteDatabase myDataBase; 
 
	/**
	 * Used by copiarBaseDatos to open asset files.
	 */
	public final Context myContext;
 
	public datos(Context contexto) { 
		super(contexto, DB_NAME, cursorFactory, version);
		this.myContext = contexto;
	}	
	/**
	 * Counts every row of the named table in the default file by fetching only the id column.
	 */
	public int correcto(String tabla){
		abrirBaseDatos();
		Cursor c;
		c = myDataBase.query(tabla, new String [] {"id"},null, null,null, null, null);
		int f = c.getCount();
		c.close();
		close();
		return f;			
	}
	/**
	 * Counts rows in block n whose saber equals nivel. For example, n=3 and nivel=1 counts known
	 * words with ids 201..300.
	 */
	public int filtrar(int n,int nivel){
		abrirBaseDatos();
		Cursor c;
		String[] w=new String[3];
		w[0]=String.valueOf((n-1)*100);
		w[1]=String.valueOf(n*100);
		w[2]=String.valueOf(nivel);		
		String[] columns=new String[] {"id", "ing","esp","fra","ale", "ita", "por","saber","tipo"};
		c = myDataBase.query("nivel",columns,"id>? AND id<=? AND saber=?", w, null, null, null);
		int f = c.getCount();
		c.close();
		close();
		return f;
	}
	/**
	 * Here n is a word id, not a block, and the enclosing block is derived from it. For n=250,
	 * nd=200 and nu=300, so ids 201..300 are counted. For n=300, (299/100+1)*100 still gives 300.
	 */
	public int levelup(int n){
		abrirBaseDatos();
		Cursor c;
		int nu=((n-1)/100+1)*100;
		int nd=((n-1)/100)*100;
		c = myDataBase.query("nivel", new String [] {"id", "saber"},"id>"+nd+" AND id<="+nu+" AND saber=1", null, null, null, null);
		int f = c.getCount();
		c.close();
		close();				
		return f;
	}
	/**
	 * Counts rows whose column x matches s as the whole value or as one entry of a |-separated
	 * list. The four patterns cover whole, first, last and middle entries. Both sides go through
	 * replace, so accents and hyphens in s are folded the same way.
	 */
	public int cuantaspalabras(String x,String s){
		abrirBaseDatos();
		Cursor c;
		c = myDataBase.query("nivel", new String [] {"id", "palabra", "traduccion","tipo","saber","traduccion1"},
				replace(x) + " LIKE " + replace("?")+" OR "+replace(x) + " LIKE " + replace("?")+" OR "
				+ replace(x) + " LIKE " + replace("?")+" OR " + replace(x) + " LIKE " + replace("?"),
				new String[] {String.valueOf(s), s + "|%", "%|" + s, "%|" + s + "|%"}, null, null, null);
		int f = c.getCount();
		c.close();
		close();
		return f;			
	}
	/**
	 * Builds an SQL expression, not a Java string result. It lowercases x, then maps accented
	 * vowels, ç and ñ to plain letters and hyphens to spaces. For example, 'niño-café' becomes
	 * 'nino cafe'.
	 */
	public String replace(String x){
		return "replace(replace(replace(replace(replace(replace(replace(replace(replace(replace(replace(replace(replace(" +
				"replace(replace(replace(replace(replace(replace(replace(replace(replace(replace(lower("
					+x+"),'á','a'),'à','a'),'â','a'),'é','e'),'è','e'),'ê','e'),'í','i'),'ì','i'),'î','i')," +
					"'ó','o'),'ò','o'),'ô','o'),'ú','u'),'ù','u'),'û','u'),'ä','a'),'ë','e'),'ï','i'),'ö','o')," +
					"'ü','u'),'ç','c'),'ñ','n'),'-',' ')";
	}
	/**
	 * Counts rows where column x equals s exactly, with no normalizing.
	 */
	public int leecursor(String x,String s){
		abrirBaseDatos();
		Cursor c;
		String[] columns=new String[] {"id", "palabra", "traduccion","tipo","saber","traduccion1"};
		c = myDataBase.query("nivel", columns,x + "=?" ,new String[] {s}, null, null, null);
		int f = c.getCount();
		c.close();
		close();
		return f;			
	}
	/**
	 * Returns the id of the m-th (0-based) row in block n whose saber is 0. m must be below that
	 * row count, which filtrar(n, 0) gives, or reading the cursor fails.
	 */
	public int leernumeronivel(int n, int m){
		abrirBaseDatos();
		Cursor c;
		String[] w=new String[2];
		w[0]=String.valueOf((n-1)*100);
		w[1]=String.valueOf(n*100);
		String[] columns=new String[] {"id", "ing","esp","fra","ale", "ita", "por","saber","tipo"};
		c = myDataBase.query("nivel", columns,"id>? AND id<=? AND saber=0",w, null, null, null);
		c.moveToPosition(m);
		int id= Integer.valueOf(c.getString(0));
		c.close();
		close();
		return id;			
	}
	public int getpal(){
		abrirBaseDatos();
		Cursor c;
		String[] columns=new String[] {"id", "ing","esp","fra","ale", "ita", "por","saber","tipo"};
		c = myDataBase.query("nivel", columns,null,null, null, null, null);
		int f = c.getCount();
		c.close();
		close();
		return f;
	}
	/**
	 * Sums known words over the files vocabulary1 through vocabulary19, since k stops before 20.
	 * Each file is opened into the shared handle and closed before the next one.
	 */
	public int palabrassabidas(){
		int sabidas=0;
		for(int k=1;k<20;k++){
			String myPath =DB_PATH+"vocabulary"+k ;
			this.myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
			Cursor c;
			String[] columns=new String[] {"id", "saber"};
			c = myDataBase.query("nivel",columns,"saber=1",null, null, null, null);
			sabidas+=c.getCount();
			c.close();
			close();
		}		
		return sabidas;
	}
	/**
	 * Uses the same matching as cuantaspalabras but returns a flat array with four entries per
	 * row: id, palabra, traduccion and traduccion1 (cursor column 5). Two matches give length 8,
	 * with row r starting at index 4r.
	 */
	public String[] buscarnumero(String x,String s){
		abrirBaseDatos();
		String[] columns=new String[] {"id", "palabra", "traduccion","tipo","saber","traduccion1"};
		Cursor c = myDataBase.query("nivel",columns,
				replace(x) + " LIKE " + replace("?")+" OR "+replace(x) + " LIKE " + replace("?")+" OR "
				+ replace(x) + " LIKE " + replace("?")+" OR " + replace(x) + " LIKE " + replace("?")
				,new String[] {String.valueOf(s), s + "|%", "%|" + s, "%|" + s + "|%"},null, null, null);
		int f = c.getCount();
		String [] codigo=new String[f*4];
		for(int i=0;i<f*4;i=i+4){
			c.moveToPosition(i/4);
			codigo[i]=c.getString(0);
			codigo[i+1]=c.getString(1);
			codigo[i+2]=c.getString(2);
			codigo[i+3]=c.getString(5);
		}
		c.close();
		close();
		return codigo;
	}
	/**
	 * Returns the same four-per-row flat layout as buscarnumero, for every row in block nivel.
	 */
	public String[] buscarnumero2(int nivel){
		abrirBaseDatos();
		String[] columns=new String[] {"id", "palabra", "traduccion","tipo","saber","traduccion1"};
		Cursor c = myDataBase.query("nivel",columns,"id>"+(nivel-1)*100+" AND id<="+nivel*100,null,null, null, null);
		String [] codigo=new String[c.getCount()*4];
		for(int i=0;i<c.getCount()*4;i=i+4){
			c.moveToPosition(i/4);
			codigo[i]=c.getString(0);
			codigo[i+1]=c.getString(1);
			codigo[i+2]=c.getString(2);
			codigo[i+3]=c.getString(5);
		}
		c.close();
		close();
		return codigo;
	}	
	/**
	 * Uses blocks of 1000 here, not 100: nivel=2 reads ids 1001..2000. It returns one row of seven
	 * strings per match, in the order of columns.
	 */
	public String[][] funciontodo(int nivel){
		abrirBaseDatos();
		int [] dimension = new int[2];
		String[] columns=new String[] {"id", "ing","esp","fra","ale", "ita", "por"};
		Cursor c = myDataBase.query("nivel",columns,"id>"+(nivel-1)*1000+" AND id<="+nivel*1000,null,null, null, null);
		dimension[0]=c.getCount();
		dimension[1]=7;
		String[][] codigo=new String[dimension[0]][dimension[1]];
		for(int i=0;i<dimension[0];i++){
			for(int j=0;j<dimension[1];j++){
			c.moveToPosition(i);
			codigo[i][j]=c.getString(j);
			}			
		}
		c.close();
		close();
		return codigo;
	}
	
	/**
	 * A que of -1 reads irregular with four columns, and any other value reads phrasal with seven.
	 * The row width comes from getColumnCount, so it follows the chosen table.
	 */
	public String[][] funciontodo1(int que){
		abrirBaseDatos();
		Cursor c;
		int [] dimension = new int[2];
		if(que==-1){
		 c = myDataBase.query("irregular", new String[] {"id", "verbo","pasado","participio"},null,null,null, null, null);}
		else{ c = myDataBase.query("phrasal", new String[] {"id", "ing","esp","fra","ale", "ita", "por"},null,null,null, null, null);}
		dimension[0]=c.getCount();
		dimension[1]=c.getColumnCount();
		String[][] codigo=new String[dimension[0]][dimension[1]];
		for(int i=0;i<dimension[0];i++){
			for(int j=0;j<dimension[1];j++){
			c.moveToPosition(i);
			codigo[i][j]=c.getString(j);
			}			
		}
		c.close();
		close();
		return codigo;
	}	
	/**
	 * Returns column m of the row with id n, where m indexes the six-name list (0 id through 5
	 * traduccion1). The row must exist.
	 */
	public String buscarpalabra(int n,int m){
		abrirBaseDatos();
		Cursor c;
		String[] columns=new String[] {"id", "palabra", "traduccion","tipo","saber","traduccion1"};
		c = myDataBase.query("nivel", columns, "id="+n, null, null, null, null);
		c.moveToPosition(0);
		String palabra= c.getString(m);
		c.close();
		close();
		return palabra;
	}

	/**
	 * Returns every p value of preferencias in cursor order, one int per row.
	 */
	public int[] leerp(){
		abrirBaseDatos();
		Cursor c= myDataBase.query("preferencias", new String [] {"p"},null, null,null, null, null);
		final int [] preferencias=new int[c.getCount()];
		for(int i=0;i<c.getCount();i++){
			c.moveToPosition(i);
			preferencias[i]=c.getInt(0);
		}
		c.close();
		close();
		return preferencias;
	}	
	/**
	 * Pads preferencias up to n rows, inserting (i+1, 1) for each missing index. With 3 rows and
	 * n=5 it inserts (4,1) and (5,1). When the count is already n or more, nothing is inserted.
	 */
	public void comp(int n){
		int nosta=0;
		abrirBaseDatos();
		Cursor c;
		 c= myDataBase.query("preferencias", new String [] {"p"},null, null,null, null, null);
		 nosta=c.getCount();
		 c.close();
		 if(nosta!=n){			 
			 for(int i=nosta;i<n;i++){myDataBase.execSQL("INSERT INTO preferencias "+"VALUES("+(i+1)+" ,1);" );}		 
		 }
			close();
	}	
	
	public int leernumero(int n, int m){
		
		abrirBaseDatos();
		Cursor c;
		String[] columns=new String[] {"id", "palabra", "traduccion","tipo","saber","traduccion1"};
		c = myDataBase.query("nivel", columns, "id="+n, null, null, null, null);
		c.moveToPosition(0);
		int numero= c.getInt(m);
		c.close();
		close();
		return numero;
	}
	public int era0(int n){
		abrirBaseDatos();
		Cursor c;
		c = myDataBase.query("nivel", new String [] {"id", "saber"},"id="+n, null, null, null, null);
		c.moveToPosition(0);
		int saber= c.getInt(1);
		c.close();
		close();
		return saber;
	}
	/**
	 * n is a 1-based position in the unfiltered, unordered result, not an id. m indexes the
	 * nine-name column list.
	 */
	public String leerpalabra(int n, int m){		
		abrirBaseDatos();
		Cursor c;
		String[] columns=new String[] {"id", "ing","esp","fra","ale", "ita", "por","saber","tipo"};
		c = myDataBase.query("nivel", columns, null, null, null, null, null);
		c.moveToPosition(n-1);
		String s= c.getString(m);
		c.close();
		close();
		return s;
	}
	
	/**
	 * Picks the file from n in steps of 50: n=1..50 opens vocabulary1 and 51..100 opens
	 * vocabulary2. It then counts known words in block n of that file. The empty argument array
	 * matches the query having no placeholders.
	 */
	public int sabidaspal(int n){
		int l=(n-1)/50+1;
		String myPath =DB_PATH+"vocabulary"+l ;
		this.myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		Cursor c;
		String[] w=new String[0];
		String[] columns=new String[] {"id", "saber"};
		c = myDataBase.query("nivel",columns,"id>"+(n-1)*100+" AND id<="+n*100+" AND saber=1",w, null, null, null);		
		int f = c.getCount();
		c.close();
		close();
		return f;
	}
	/**
	 * Counts known irregular verbs in the verbs file; totali, sabidasp and totalp do the same for
	 * all irregular rows, known phrasal rows and all phrasal rows.
	 */
	public int sabidasi(){
		String myPath =DB_PATH+"verbs" ;
		this.myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		Cursor c;
		String[] columns=new String[] {"saber"};
		c = myDataBase.query("irregular",columns,"saber=1",null, null, null, null);
		int i=c.getCount();
		c.close();
		close();
		return i;
	}
	public int totali(){
		String myPath =DB_PATH+"verbs" ;
		this.myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		Cursor c;
		String[] columns=new String[] {"saber"};
		c = myDataBase.query("irregular",columns,null,null, null, null, null);
		int i=c.getCount();
		c.close();
		close();
		return i;
	}	
	public int sabidasp(){
		String myPath =DB_PATH+"verbs" ;
		this.myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		Cursor c;
		String[] columns=new String[] {"saber"};
		c = myDataBase.query("phrasal",columns,"saber=1",null, null, null, null);
		int i=c.getCount();
		c.close();
		close();
		return i;
	}
	public int totalp(){
		String myPath =DB_PATH+"verbs" ;
		this.myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		Cursor c;
		String[] columns=new String[] {"saber"};
		c = myDataBase.query("phrasal",columns,null,null, null, null, null);
		int i=c.getCount();
		c.close();
		close();
		return i;
	}		
	/**
	 * Fills the three wrong-answer slots for word a. It takes a's tipo (column 3) and picks three
	 * rows of the same block and tipo, excluding a, reading column col from each. It expects at
	 * least three candidates.
	 */
	public void  tresopciones(int a, int col){
		String cualpalabra=String.valueOf(leernumero(a, 3)); 
		int nivel=(a-1)/100+1;
		String nu=String.valueOf((nivel-1)*100);
		String nd=String.valueOf(nivel*100);
		abrirBaseDatos();
		Cursor c;
		String[] w=new String[3];
		w[0]=nu;
		w[1]=nd;
		w[2]=cualpalabra;
		String[] columns=new String[] {"id", "ing","esp","fra","ale", "ita", "por","saber","tipo"};
		c = myDataBase.query("nivel",columns,"id>? AND id<=? AND tipo=? AND id!="+a, w,null, null, null);
		int i=c.getCount();
		// tres posiciones al azar distintas entre sí
		int uno=(int) (Math.random()*i);
		// Each later pick is drawn from a smaller range and shifted past earlier picks. For i=5
		// and uno=2, a raw dos of 3 becomes 4, and a raw tres of 2 becomes 3 after passing uno,
		// giving 2, 4 and 3.
		int dos=(int) (Math.random()*(i-1));
		if (uno<=dos){
			dos++;
		}
		int tres=(int) (Math.random()*(i-2));
		if (uno<=tres){
			tres++;
		}
		if(dos<=tres){
			tres++;
			if(uno==tres){
				tres++;
			}
		}		
		c.moveToPosition(uno);
		String c1= c.getString(col);
		c.moveToPosition(dos);
		String c2= c.getString(col);
		c.moveToPosition(tres);
		String c3= c.getString(col);
		// The slot numbered by preguntas.posicion holds the correct answer, so c1..c3 go into the
		// other three. For example, posicion 2 fills crespuesta2, crespuesta1 and crespuesta4.
		switch (preguntas.posicion){
		case 0:preguntas.crespuesta2=c1; preguntas.crespuesta3=c2; preguntas.crespuesta4=c3;
		break;
		case 1:preguntas.crespuesta1=c1; preguntas.crespuesta3=c2; preguntas.crespuesta4=c3;
		break;
		case 2:preguntas.crespuesta2=c1; preguntas.crespuesta1=c2; preguntas.crespuesta4=c3;
		break;
		case 3:preguntas.crespuesta2=c1; preguntas.crespuesta3=c2; preguntas.crespuesta1=c3;
		break;
		}		
		c.close();
		close();
	}	
	/**
	 * Preferences are written to the vocabulary1 file, which is opened directly rather than
	 * through abrirBaseDatos.
	 */
	public void cambiarp(int n,int m){
		String myPath =DB_PATH+"vocabulary1" ;
		this.myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		myDataBase.execSQL("UPDATE preferencias SET p="+m+" WHERE id="+n);
		close();
	}
	
	/**
	 * Sets saber to b for id a in table t of the default file.
	 */
	public void cambiar(int a, int b,String t){
		abrirBaseDatos();
		myDataBase.execSQL("UPDATE "+t+" SET saber="+b+" WHERE id="+a);
		close();
	}
	/**
	 * Resets saber to 0 for every row of table t in the verbs file.
	 */
	public void clearpro(String t){
		String myPath =DB_PATH+"verbs" ;
		this.myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		myDataBase.execSQL("UPDATE "+t+" SET saber=0");
		close();
	}	
	/**
	 * Resets saber to 0 for every word in block n, for example ids 101..200 when n=2.
	 */
	public void cambiar1(int n){
		abrirBaseDatos();
		myDataBase.execSQL("UPDATE nivel SET saber=0 WHERE id>"+(n-1)*100 +" AND id<="+(n)*100);
		close();
	}
	/**
	 * Sets nombre to nuevo on rows of table nom whose nombre is 'uno', using the helper's own
	 * connection rather than the shared handle.
	 */
	public void modificar(String nom, int id, String nuevo ) {
		SQLiteDatabase bd = this.getReadableDatabase();
		bd.execSQL("UPDATE "+nom+" SET nombre=? WHERE nombre='uno' ", new Object[] {nuevo});
		bd.close();
	}			
	/**
	 * Copies rows with id above 100*n from the vocabulari file into nivel of the default file; n=8
	 * copies from id 801 up. All rows are buffered into arrays first, because both files use the
	 * same shared handle and the first must be closed before the second opens.
	 */
	public void actualizarbd(int n){
		String myPath2 =DB_PATH+"vocabulari" ;
		this.myDataBase = SQLiteDatabase.openDatabase(myPath2, null, SQLiteDatabase.OPEN_READWRITE);
		Cursor c;
		String[] columns=new String[] {"id", "palabra", "traduccion","tipo","saber","traduccion1"};
		c = myDataBase.query("nivel",columns,"id>"+100*(n) ,null, null, null, null);
		int f = c.getCount();
		int [] id = new int[f];
		String [] palabra = new String[f];
		String [] traduccion = new String[f];
		int [] tipo = new int[f];
		int [] saber = new int[f];
		String [] traduccion1 = new String[f];
		for(int i=0;i<f;i++){
			c.moveToPosition(i);
			id[i]=c.getInt(0);
			palabra[i]=c.getString(1);
			traduccion[i]=c.getString(2);
			tipo[i]=c.getInt(3);
			saber[i]=c.getInt(4);
			traduccion1[i]=c.getString(5);
		}
		c.close();
		close();
		abrirBaseDatos();
		for(int i=0;i<f;i++){
			myDataBase.execSQL("INSERT INTO nivel VALUES(?,?,?,?,?,?);",
					new Object[] {id[i], palabra[i], traduccion[i], tipo[i], saber[i], traduccion1[i]});

		}
		close();		
	}		
 
	/**
	 * Calls getReadableDatabase first so the helper sets up its databases directory before the
	 * asset is written there. An IOException from the copy is rethrown as an Error.
	 */
	public void crearDataBase(String myp) throws IOException{
		this.getReadableDatabase();
 		try {
			copiarBaseDatos(myp);
 		} catch (IOException e) {
 			throw new Error("Error al copiar la Base de Datos");
 		}
	}
	/**
	 * Returns the file's user_version, or 50 when the file cannot be opened.
	 */
	public int getversion(String nombre){
		int v=50;
		SQLiteDatabase checkDB = null;
		try{
			String myPath =DB_PATH+nombre ;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
			SQLiteDatabase.OPEN_READONLY); 
			v=checkDB.getVersion();
		}catch(SQLiteException e){
			new Error("no existe");
		}
		if(checkDB != null){			
			checkDB.close();
		}
		return v;
	}
	public void setversion(String dbn){
		SQLiteDatabase checkDB = null;
		try{
			String myPath =DB_PATH+dbn ;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
			SQLiteDatabase.OPEN_READWRITE);
			checkDB.setVersion(version);
		}catch(SQLiteException e){
			new Error("no existe");
		}
		if(checkDB != null){			
			checkDB.close();
		}		
	}
	/**
	 * True only when the row with id 100*ent+1 exists and its column 5 is not "0"; ent=3 checks id
	 * 301.
	 */
	public boolean consultanivel(int ent){
		boolean y=true;
		abrirBaseDatos();
		String[] columns=new String[] {"id", "palabra", "traduccion","tipo","saber","traduccion1"};
		Cursor c = myDataBase.query("nivel",columns,"id="+(100*ent+1),null,null, null, null);
		if(c.getCount()==0){ y=false;}
		else {c.moveToFirst();
				if("0".equals(c.getString(5))){y=false;}
			
		}
		c.close();
		close();
		return y;		
	}
	/**
	 * False when id 100*version+1 is missing or the query throws an SQLiteException. The close
	 * after the try runs in both cases.
	 */
	public boolean comprobarversion(){
		boolean y=true;
		try{
			abrirBaseDatos();
			Cursor c;
			String[] columns=new String[] {"id", "palabra", "traduccion","tipo","saber","traduccion1"};
			c = myDataBase.query("nivel",columns,"id="+(100*version+1),null,null, null, null);
			if(c.getCount()==0){ y=false;}
			c.close();
		}catch(SQLiteException e){
			new Error("no existe");
			y=false;
		}
		close();
		return y;
	}
	/**
	 * True when preferencias has no rows or querying it throws an SQLiteException, such as when
	 * the table is absent.
	 */
	public boolean noactual(){
		boolean y=false;
		try{
			abrirBaseDatos();
			Cursor c;
			c = myDataBase.query("preferencias",new String[] {"p"},null,null,null, null, null);
			if(c.getCount()==0){ y=true;}
			c.close();
		}catch(SQLiteException e){
			new Error("no existe");
			y=true;
		}		
		close();		
		return y;		
	}	
	/**
	 * Reports whether the default file can be opened read-only, closing the probe connection
	 * before returning.
	 */
	public boolean comprobarBaseDatos(){
		SQLiteDatabase checkDB = null;
		try{
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
			SQLiteDatabase.OPEN_READONLY); 
		}catch(SQLiteException e){
			new Error("no existe");
		}
		if(checkDB != null){			
			checkDB.close();
		}
		return checkDB != null;
	}
	/**
	 * Streams asset myp in 1 KB chunks into DB_PATH plus the same name, overwriting any file
	 * there, then stamps it with the current version so getversion reads it back.
	 */
	private void copiarBaseDatos(String myp) throws IOException{
		String outFileName = DB_PATH + myp;
		OutputStream myOutput = new FileOutputStream(outFileName);
		InputStream myInput = myContext.getAssets().open(myp);
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer))>0){
			myOutput.write(buffer, 0, length);
		}	 
		myInput.close();
		myOutput.flush();
		myOutput.close();
		setversion(myp);
	}
 
	/**
	 * Opens the default file read-write into the shared handle. Callers pair this with close().
	 */
	public void abrirBaseDatos() throws SQLException{		
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	}
 
	/**
	 * Closes the shared handle, if one was ever opened, and then the helper's own connection.
	 */
	@Override
	public synchronized void close() {	    
		if(myDataBase != null)
			myDataBase.close();
		    super.close();
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
}
