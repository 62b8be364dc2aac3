/*
 * Hands out one shared Retrofit provider per network type, creating each lazily the first time it
 * is asked for. getProvider maps the ordinal of a NetType to one of five provider classes. It
 * reuses the static instance that provider class keeps, or creates it, caches that reference in a
 * field here and records it as currentProvider. Callers then set a base URL and ask the returned
 * provider for its Retrofit, so every caller of one type shares one provider and one built client.
 */
package app.net;

import com.jalsavex.lib_core.network.factory.NetType;

import app.net.retrofit.BasicRetrofitProvider;
import app.net.retrofit.DebugRetrofitProvider;
import app.net.retrofit.GuardRetrofitProvider;
import app.net.retrofit.RetrofitProvider;
import app.net.retrofit.TokenGuardRetrofitProvider;
import app.net.retrofit.TokenRetrofitProvider;

public class NetworkManager {

    /**
     * Set lazily by getInstance and shared by the whole process.
     */
    public static NetworkManager instance;

    /**
     * Overwritten by every getProvider call, so it reflects only the latest request of any type.
     */
    public RetrofitProvider currentProvider;
    public BasicRetrofitProvider basicProvider;
    public GuardRetrofitProvider guardProvider;
    public TokenGuardRetrofitProvider tokenGuardProvider;
    public TokenRetrofitProvider tokenProvider;
    public DebugRetrofitProvider debugProvider;

    /**
     * Checks twice around the lock so that later calls skip locking once the manager exists; the
     * lock is on Object.class, the same monitor that the nested blocks in getProvider use.
     */
    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    // The provider is picked by the ordinal of the NetType; one call at a time, so each caller
    // gets back the provider it set.
    public synchronized RetrofitProvider getProvider(NetType netType) {
        // The mapping depends on the constant order in NetType: ordinal 1 gives the token
        // provider, 2 guard, 3 token guard and 4 debug, while 0 or any ordinal above 4 falls to
        // default and gets the basic one; reordering the enum changes which client a type uses
        // without any error.
        switch (netType.ordinal()) {
            default:
                if (basicProvider == null) {
                    synchronized (Object.class) {
                        if (basicProvider == null) {
                            // The provider class's own static instance is reused if it already
                            // exists, so this field and BasicRetrofitProvider.instance point at
                            // one object and share its built Retrofit.
                            if (BasicRetrofitProvider.instance == null) {
                                synchronized (Object.class) {
                                    if (BasicRetrofitProvider.instance == null) {
                                        BasicRetrofitProvider.instance = new BasicRetrofitProvider();
                                    }
                                }
                            }
                            basicProvider = BasicRetrofitProvider.instance;
                        }
                    }
                }
                currentProvider = basicProvider;
                break;
            case 2:
                if (guardProvider == null) {
                    synchronized (Object.class) {
                        if (guardProvider == null) {
                            if (GuardRetrofitProvider.instance == null) {
                                synchronized (Object.class) {
                                    if (GuardRetrofitProvider.instance == null) {
                                        GuardRetrofitProvider.instance = new GuardRetrofitProvider();
                                    }
                                }
                            }
                            guardProvider = GuardRetrofitProvider.instance;
                        }
                    }
                }
                currentProvider = guardProvider;
                break;
            case 3:
                if (tokenGuardProvider == null) {
                    synchronized (Object.class) {
                        if (tokenGuardProvider == null) {
                            if (TokenGuardRetrofitProvider.instance == null) {
                                synchronized (Object.class) {
                                    if (TokenGuardRetrofitProvider.instance == null) {
                                        TokenGuardRetrofitProvider.instance = new TokenGuardRetrofitProvider();
                                    }
                                }
                            }
                            tokenGuardProvider = TokenGuardRetrofitProvider.instance;
                        }
                    }
                }
                currentProvider = tokenGuardProvider;
                break;
            case 1:
                if (tokenProvider == null) {
                    synchronized (Object.class) {
                        if (tokenProvider == null) {
                            if (TokenRetrofitProvider.instance == null) {
                                synchronized (TokenRetrofitProvider.class) {
                                    if (TokenRetrofitProvider.instance == null) {
                                        TokenRetrofitProvider.instance = new TokenRetrofitProvider();
                                    }
                                }
                            }
                            tokenProvider = TokenRetrofitProvider.instance;
                        }
                    }
                }
                currentProvider = tokenProvider;
                break;
            // This is the last branch, so the missing break does not fall into anything.
            case 4:
                if (debugProvider == null) {
                    synchronized (Object.class) {
                        if (debugProvider == null) {
                            if (DebugRetrofitProvider.instance == null) {
                                synchronized (Object.class) {
                                    if (DebugRetrofitProvider.instance == null) {
                                        DebugRetrofitProvider.instance = new DebugRetrofitProvider();
                                    }
                                }
                            }
                            debugProvider = DebugRetrofitProvider.instance;
                        }
                    }
                }
                currentProvider = debugProvider;

        }
        // Each branch assigns a provider created above, so a provider is returned for every
        // ordinal.
        return currentProvider;
    }
}
