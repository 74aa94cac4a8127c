package app.data.dao;

import android.database.Cursor;

import app.data.converter.JsonConverterStub;
import app.data.model.SocialAccount;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Maps SocialAccount fields to the `account` table by position. The binding order in each e() must
 * match the column list in the SQL returned by c().
 */
public final class AccountDaoImpl implements AccountDao {
   public final k0.x.j database;
   public final k0.x.f<SocialAccount> insertionAdapter;
   public final k0.x.e<SocialAccount> deletionAdapter;
   public final JsonConverterStub converter = new JsonConverterStub();

   public AccountDaoImpl(k0.x.j roomDatabase) {
      this.database = roomDatabase;
      this.insertionAdapter = new k0.x.f<SocialAccount>(roomDatabase) {
         // Indexes 1 to 6 follow the column order in c(). A null string is bound with J and a
         // non-null one with z.
         public void e(k0.z.a.f statement, SocialAccount account) {
            String id = account.id;
            if(id == null) {
               statement.J(1);
            } else {
               statement.z(1, id);
            }

            // the account type is stored by its enum name
            String type = account.type.name();
            if(type == null) {
               statement.J(2);
            } else {
               statement.z(2, type);
            }

            String value = account.accessToken;
            if(value == null) {
               statement.J(3);
            } else {
               statement.z(3, value);
            }

            value = account.meta;
            if(value == null) {
               statement.J(4);
            } else {
               statement.z(4, value);
            }

            value = account.name;
            if(value == null) {
               statement.J(5);
            } else {
               statement.z(5, value);
            }

            // addedOn is bound without a null check, unlike the string columns above.
            statement.h0(6, account.addedOn);
         }

         public String c() {
            // OR REPLACE means inserting an account whose id already exists overwrites the whole
            // row, including addedOn.
            return "INSERT OR REPLACE INTO `account` (`id`,`type`,`accessToken`,`meta`,`name`,`addedOn`) VALUES (?,?,?,?,?,?)";
         }
      };
      this.deletionAdapter = new k0.x.e<SocialAccount>(roomDatabase) {
         // Only id is bound, so any instance with a matching id deletes the row. Its other fields
         // are ignored.
         public void e(k0.z.a.f statement, SocialAccount account) {
            String id = account.id;
            if(id == null) {
               statement.J(1);
            } else {
               statement.z(1, id);
            }

         }

         public String c() {
            return "DELETE FROM `account` WHERE `id` = ?";
         }
      };
      new AtomicBoolean(false);
      new AtomicBoolean(false);
   }

   public void delete(SocialAccount account) {
      // The adapter call sits between g() and l(). h() runs in finally even when the adapter
      // throws, in which case l() is skipped.
      this.database.b();
      k0.x.j db = this.database;
      db.a();
      db.g();

      try {
         this.deletionAdapter.f(account);
         this.database.l();
      } finally {
         this.database.h();
      }

   }

   public List<SocialAccount> getAccounts() {
      // Ascending addedOn puts the oldest account first.
      k0.x.l query = k0.x.l.i("SELECT * from account ORDER BY addedOn", 0);
      this.database.b();
      Cursor cursor = k0.x.p.b.c(this.database, query, false, null);

      ArrayList<SocialAccount> accounts;
      try {
         // Columns are looked up by name, so the column order in the table does not matter here.
         int idIndex = k0.q.e0.a_2.h(cursor, "id");
         int typeIndex = k0.q.e0.a_2.h(cursor, "type");
         int accessTokenIndex = k0.q.e0.a_2.h(cursor, "accessToken");
         int metaIndex = k0.q.e0.a_2.h(cursor, "meta");
         int nameIndex = k0.q.e0.a_2.h(cursor, "name");
         int addedOnIndex = k0.q.e0.a_2.h(cursor, "addedOn");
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

            // addedOn is assigned after construction because the constructor takes no timestamp.
            SocialAccount account = new SocialAccount(id, type, accessToken, meta, name);
            account.addedOn = cursor.getLong(addedOnIndex);
            accounts.add(account);
         }
      } finally {
         // The cursor is closed and k() is called even when reading a row throws.
         cursor.close();
         query.k();
      }

      return accounts;
   }

   public void insert(SocialAccount account) {
      this.database.b();
      k0.x.j db = this.database;
      db.a();
      db.g();

      try {
         this.insertionAdapter.f(account);
         this.database.l();
      } finally {
         this.database.h();
      }

   }
}
