package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper
{
    public static final String tableName = StringDecoder.decode("", "");
    
    public DatabaseHelper(Context context, String name)
    {
        super(context, name + StringDecoder.decode("", ""), null, 1);
    }
    
    public boolean insertRow(String host)
    {
        SQLiteDatabase mDb = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        
        cv.put(StringDecoder.decode("", ""), host);
        long result = mDb.insert(tableName, null, cv);
        mDb.close();
        return result != -1;
    }
    
    public boolean updateRow(String id, String host)
    {
        SQLiteDatabase mDb = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        
        cv.put(StringDecoder.decode("", ""), host);
        int result = mDb.update(tableName, cv, StringDecoder.decode("", ""), new String[]{ id });
        return result > 0;
    }
    
    public String readFirstRow()
    {
        Cursor cursor = query(StringDecoder.decode("", ""));
        cursor.moveToFirst();
        String value = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
        cursor.close();
        return value;
    }
    
    public Cursor query(String id)
    {
        SQLiteDatabase mDb = this.getReadableDatabase();
        return mDb.rawQuery(StringDecoder.decode("", "") + id, null);
    }
    
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL(StringDecoder.decode("", ""));
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        db.execSQL(StringDecoder.decode("", ""));
    }
    
}
