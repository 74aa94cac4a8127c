package app.data.dao;

import android.database.Cursor;

import com.dalnera.zenroren.db.entity.HashtagGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HashtagGroupDaoImpl implements HashtagGroupDao {
   public final k0.x.j database;
   public final k0.x.e<HashtagGroup> deletionAdapter;

   public HashtagGroupDaoImpl(k0.x.j roomDatabase) {
      this.database = roomDatabase;
      new AtomicBoolean(false);
      // Deletion matches on the numeric id only. Name, userId and tags of the passed group are
      // ignored.
      this.deletionAdapter = new k0.x.e<HashtagGroup>(roomDatabase) {
         public void e(k0.z.a.f statement, HashtagGroup group) {
            statement.h0(1, group.id);
         }

         public String c() {
            return "DELETE FROM `hashtag_group` WHERE `id` = ?";
         }
      };
      new AtomicBoolean(false);
      new AtomicBoolean(false);
   }

   public void delete(HashtagGroup group) {
      // Same order as elsewhere: the adapter call sits between g() and l(), and h() runs in
      // finally even if the adapter throws.
      this.database.b();
      k0.x.j db = this.database;
      db.a();
      db.g();

      try {
         this.deletionAdapter.f(group);
         this.database.l();
      } finally {
         this.database.h();
      }

   }

   public List<HashtagGroup> getHashtagGroups() {
      // Rows come back in ascending id order.
      k0.x.l query = k0.x.l.i("SELECT * FROM hashtag_group ORDER BY id", 0);
      this.database.b();
      Cursor cursor = k0.x.p.b.c(this.database, query, false, null);

      ArrayList<HashtagGroup> groups;
      try {
         int idIndex = k0.q.e0.a_2.h(cursor, "id");
         int userIdIndex = k0.q.e0.a_2.h(cursor, "userId");
         int nameIndex = k0.q.e0.a_2.h(cursor, "name");
         int tagsIndex = k0.q.e0.a_2.h(cursor, "tags");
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

            HashtagGroup group = new HashtagGroup(userId, name, tags);
            // id is assigned after construction because the constructor takes only userId, name
            // and tags.
            group.id = cursor.getLong(idIndex);
            groups.add(group);
         }
      } finally {
         // The cursor is closed and k() is called even when reading a row throws.
         cursor.close();
         query.k();
      }

      return groups;
   }
}
