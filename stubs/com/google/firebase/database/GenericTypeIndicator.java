// Stand-in for the Firebase Realtime Database client (com.google.firebase.database): names the
// type that DataSnapshot.getValue gives back.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
