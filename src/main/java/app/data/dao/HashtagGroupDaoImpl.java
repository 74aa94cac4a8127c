/*
 * Deletes and lists HashtagGroup rows in the Room table `hashtag_group`. delete binds the group's
 * id into a prebuilt DELETE statement and runs it inside a transaction, while getHashtagGroups
 * reads all rows ordered by id and rebuilds each group from its userId, name and tags columns.
 * Both methods assert that they run off the main thread.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import com.dalnera.zenroren.db.entity.HashtagGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HashtagGroupDaoImpl implements HashtagGroupDao {
   public final RoomDatabase database;
   public final EntityDeletionOrUpdateAdapter<HashtagGroup> deletionAdapter;

   public HashtagGroupDaoImpl(RoomDatabase roomDatabase) {
      this.database = roomDatabase;
      new AtomicBoolean(false);
      this.deletionAdapter = new EntityDeletionOrUpdateAdapter<HashtagGroup>(roomDatabase) {
         public void bind(SupportSQLiteStatement statement, HashtagGroup group) {
            // Only the id is bound, with bindLong and no null branch, so deletion matches on id
            // alone.
            statement.bindLong(1, group.id);
         }

         public String createQuery() {
            return "DELETE FROM `hashtag_group` WHERE `id` = ?";
         }
      };
      new AtomicBoolean(false);
      new AtomicBoolean(false);
   }

   public void delete(HashtagGroup group) {
      this.database.assertNotMainThread();
      RoomDatabase db = this.database;
      db.assertNotSuspendingTransaction();
      db.beginTransaction();

      try {
         this.deletionAdapter.handle(group);
         // Set only after handle returns, so a thrown exception lets endTransaction roll the
         // delete back.
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   public List<HashtagGroup> getHashtagGroups() {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM hashtag_group ORDER BY id", 0);
      this.database.assertNotMainThread();
      Cursor cursor = DBUtil.query(this.database, query, false, null);

      ArrayList<HashtagGroup> groups;
      try {
         // Columns are resolved by name once, so a missing column throws before any row is read.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
         groups = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            long userId = cursor.getLong(userIdIndex);
            String name;
            if(cursor.isNull(nameIndex)) {
               name = null;
            } else {
               name = cursor.getString(nameIndex);
            }

            String tags;
            if(cursor.isNull(tagsIndex)) {
               tags = null;
            } else {
               tags = cursor.getString(tagsIndex);
            }

            // id is not a constructor argument, so it is assigned from its column after
            // construction.
            HashtagGroup group = new HashtagGroup(userId, name, tags);
            group.id = cursor.getLong(idIndex);
            groups.add(group);
         }
      } finally {
         // Closing the cursor and releasing the query run even when a column lookup throws.
         cursor.close();
         query.release();
      }

      return groups;
   }
}
