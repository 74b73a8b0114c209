// Stand-in for Google sign-in's account chooser options c.d.a.a.d.a_2 (Play services, not served): what the chooser offers.
package c.d.a.a.d;

import android.accounts.Account;
import android.os.Bundle;

import java.util.ArrayList;

public class a_2 {
    public Account a;
    public ArrayList<Account> b;
    public ArrayList<String> c;
    public boolean d;
    public String e;
    public Bundle f;
}
