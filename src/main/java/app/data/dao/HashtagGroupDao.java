/*
 * Declares deleting one HashtagGroup and listing all stored groups.
 */
package app.data.dao;

import com.dalnera.zenroren.db.entity.HashtagGroup;

import java.util.List;

public interface HashtagGroupDao {
    void delete(HashtagGroup hashtagGroup);

    List<HashtagGroup> getHashtagGroups();
}
