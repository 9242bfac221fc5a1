/*
 * Subclass of FirebaseInstanceIdService with no members; all behaviour is inherited.
 */
package com.renlara.mb.util;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseInstanceId extends FirebaseInstanceIdService{

}
