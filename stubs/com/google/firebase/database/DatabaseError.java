// Stand-in for the hosted realtime database client (not served; its server can't be had): a database error.
package com.google.firebase.database;

/**
 * This stub carries no code or message, unlike the real DatabaseError.
 */
public class DatabaseError {
}
