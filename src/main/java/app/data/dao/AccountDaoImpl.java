/*
 * Stores SocialAccount rows in the Room table `account`. insert and delete each run a prebuilt SQL
 * statement through an adapter inside a transaction, and getAccounts reads every row back ordered
 * by addedOn. The insertion adapter writes six columns in the order of its INSERT statement, and
 * getAccounts maps the same columns back by name, so both must stay in step with the table. Every
 * public method asserts that it is off the main thread before it touches the database.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.data.converter.JsonConverterStub;
import app.data.model.SocialAccount;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AccountDaoImpl implements AccountDao {
   public final RoomDatabase database;
   public final EntityInsertionAdapter<SocialAccount> insertionAdapter;
   public final EntityDeletionOrUpdateAdapter<SocialAccount> deletionAdapter;
   public final JsonConverterStub converter = new JsonConverterStub();

   public AccountDaoImpl(RoomDatabase roomDatabase) {
      this.database = roomDatabase;
      // Binds one account to the six placeholders of the INSERT, so positions 1 to 6 must follow
      // the column list in createQuery; a null string is bound as SQL NULL.
      this.insertionAdapter = new EntityInsertionAdapter<SocialAccount>(roomDatabase) {
         public void bind(SupportSQLiteStatement statement, SocialAccount account) {
            String id = account.id;
            if(id == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, id);
            }

            // the account type is stored by its enum name
            String type = account.type.name();
            if(type == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, type);
            }

            String value = account.accessToken;
            if(value == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value);
            }

            value = account.meta;
            if(value == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value);
            }

            value = account.name;
            if(value == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, value);
            }

            statement.bindLong(6, account.addedOn);
         }

         public String createQuery() {
            // INSERT OR REPLACE replaces a row that breaks a uniqueness constraint instead of
            // letting the insert fail.
            return "INSERT OR REPLACE INTO `account` (`id`,`type`,`accessToken`,`meta`,`name`,`addedOn`) VALUES (?,?,?,?,?,?)";
         }
      };
      // Deletion matches on id alone, so any SocialAccount carrying the stored id removes that row
      // whatever its other fields hold.
      this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SocialAccount>(roomDatabase) {
         public void bind(SupportSQLiteStatement statement, SocialAccount account) {
            String id = account.id;
            if(id == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, id);
            }

         }

         public String createQuery() {
            return "DELETE FROM `account` WHERE `id` = ?";
         }
      };
      new AtomicBoolean(false);
      new AtomicBoolean(false);
   }

   public void delete(SocialAccount account) {
      this.database.assertNotMainThread();
      RoomDatabase db = this.database;
      db.assertNotSuspendingTransaction();
      // The two assertions reject the main thread and a suspending transaction before the write
      // transaction opens.
      db.beginTransaction();

      try {
         this.deletionAdapter.handle(account);
         // Marked successful only after handle returns, so an exception leaves the transaction
         // unmarked and endTransaction in the finally block rolls it back.
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   public List<SocialAccount> getAccounts() {
      // The query has no placeholders, hence zero bind arguments; the acquired query object is
      // released in the finally block once reading ends.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from account ORDER BY addedOn", 0);
      this.database.assertNotMainThread();
      // DBUtil.query runs the query with no cancellation signal; the returned cursor must be
      // closed, which the finally block does.
      Cursor cursor = DBUtil.query(this.database, query, false, null);

      ArrayList<SocialAccount> accounts;
      try {
         // Column positions are resolved by name once per query, so a missing column throws before
         // any row is read.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
         int accessTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessToken");
         int metaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "meta");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int addedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addedOn");
         // The list is sized from the row count, so rows are added without growing it.
         accounts = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            String id;
            if(cursor.isNull(idIndex)) {
               id = null;
            } else {
               id = cursor.getString(idIndex);
            }

            String typeName;
            if(cursor.isNull(typeIndex)) {
               typeName = null;
            } else {
               typeName = cursor.getString(typeIndex);
            }

            // unknown type names fall back to ANONYMOUS
            SocialAccount.AccountType type;
            switch(typeName) {
               case "FACEBOOK":
                  type = SocialAccount.AccountType.FACEBOOK;
                  break;
               case "TWITTER":
                  type = SocialAccount.AccountType.TWITTER;
                  break;
               case "INSTAGRAM":
                  type = SocialAccount.AccountType.INSTAGRAM;
                  break;
               default:
                  type = SocialAccount.AccountType.ANONYMOUS;
                  break;
            }

            String accessToken;
            if(cursor.isNull(accessTokenIndex)) {
               accessToken = null;
            } else {
               accessToken = cursor.getString(accessTokenIndex);
            }

            String meta;
            if(cursor.isNull(metaIndex)) {
               meta = null;
            } else {
               meta = cursor.getString(metaIndex);
            }

            String name;
            if(cursor.isNull(nameIndex)) {
               name = null;
            } else {
               name = cursor.getString(nameIndex);
            }

            // addedOn is not a constructor argument, so it is assigned from its column after
            // construction.
            SocialAccount account = new SocialAccount(id, type, accessToken, meta, name);
            account.addedOn = cursor.getLong(addedOnIndex);
            accounts.add(account);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return accounts;
   }

   public void insert(SocialAccount account) {
      this.database.assertNotMainThread();
      RoomDatabase db = this.database;
      db.assertNotSuspendingTransaction();
      db.beginTransaction();

      try {
         // Same transaction pattern as delete: the insert is committed only when it returns
         // without throwing.
         this.insertionAdapter.insert(account);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }
}
