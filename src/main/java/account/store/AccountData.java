/*
 * Plain holder for one device's account fields, filled in place by AccountReader or UaInfoHandler.
 */
package account.store;

public class AccountData {
	public String deviceNum;
	public String deviceToken;
	public String userToken;
	public String huanId;
	public String deviceModel;
	public String source;//用来表示数据来源，是我们自己写的，还是电视提供的。tcl、changhong、simulator
}
