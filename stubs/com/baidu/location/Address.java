// Stand-in for the Baidu location SDK's address (com.baidu.location), written from its callers in this app.
package com.baidu.location;

public class Address {
	public String address;
}
