// Stand-in for Firebase's ValueEventListener: told of a node's value or of a failed read.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
