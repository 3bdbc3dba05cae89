/*
 * Describes a member: ID, nickname, bound phone, avatar, registration and last-spend times,
 * spending and order totals, source and level. The level is turned into a display name and an icon
 * resource by two getters that share the same 1/2/3 mapping. Only the ID, nickname and phone are
 * mapped to ORMLite columns, with userId as the key.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;
import com.fennotix.shop.R;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName="tb_Member")
public class MemberBean extends BaseBean {

	/**
	 * No-argument constructor; ORMLite needs one to build objects from rows it reads.
	 */
	public MemberBean(){
		
	}
	
	/**
	 * Sets only the ID and phone. The other fields stay null, and level stays 0, so the level
	 * getters give the ordinary-member name and icon.
	 */
	public MemberBean(String userId , String bindPhone){
		this.userId=userId;
		this.bindPhone=bindPhone;
	}
	
	public MemberBean(String userId){
		this.userId=userId;
	}
	
	private static final long serialVersionUID = 1L;

	public int getLevel() {
		return level;
	}

	/**
	 * Maps level to a display name. Levels 1, 2 and 3 give the gold, platinum and diamond names;
	 * any other value, including the default 0 or 5, gives the ordinary-member name.
	 */
	public String getLevelName() {
		String levelName = "普通会员";
		if (level == 1) {
			levelName = "黄金会员";
		} else if (level == 2) {
			levelName = "铂金会员";
		} else if (level == 3) {
			levelName = "钻石会员";
		}
		return levelName;
	}

	/**
	 * Uses the same mapping as getLevelName but returns a drawable resource ID. For example, level
	 * 3 returns R.mipmap.diamond and level 7 falls through to R.mipmap.ordinary.
	 */
	public int getLevelIcon() {
		return level == 1?R.mipmap.gold:level == 2?R.mipmap.platinum:level == 3?R.mipmap.diamond:R.mipmap.ordinary;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * 会员的用户ID
	 */
	@DatabaseField(id=true,unique=true,columnName="userId")
	private String userId;
	
	/**
	 * 会员的昵称
	 */
	@DatabaseField(columnName="nickName")
	private String nickName;
	
	/**
	 * 会员绑定的手机号码
	 */
	@DatabaseField(columnName="bindPhone")
	private String bindPhone;
	
	/**
	 * 会员的登陆头像-获取前
	 */
	private String headPicUrl;
	/**
	 * 会员的注册时间
	 */
	private String regTime;
	/**
	 * 会员总消费多少钱
	 */
	private String costMoney;
	/**
	 * 会员最后消费时间
	 */
	private String lastConsumeTime;
	/**
	 * 会员来源 0,平台 ,1,商家
	 */
	private String memberSource;
	
	/**
	 * 会员总的订单数
	 */
	private String totalOrder;
	/**
	 * 会员等级
	 */
	private int level;
	
	/**
	 * userId is the id column, so ORMLite uses it as the key for lookups, updates and deletes of a
	 * member row.
	 */
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getBindPhone() {
		return bindPhone;
	}

	public void setBindPhone(String bindPhone) {
		this.bindPhone = bindPhone;
	}

	public String getHeadPicUrl() {
		return headPicUrl;
	}

	public void setHeadPicUrl(String headPicUrl) {
		this.headPicUrl = headPicUrl;
	}

	public String getRegTime() {
		return regTime;
	}

	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}

	public String getCostMoney() {
		return costMoney;
	}

	public void setCostMoney(String costMoney) {
		this.costMoney = costMoney;
	}

	public String getLastConsumeTime() {
		return lastConsumeTime;
	}

	public void setLastConsumeTime(String lastConsumeTime) {
		this.lastConsumeTime = lastConsumeTime;
	}

	public String getMemberSource() {
		return memberSource;
	}

	public void setMemberSource(String memberSource) {
		this.memberSource = memberSource;
	}

	public String getTotalOrder() {
		return totalOrder;
	}

	public void setTotalOrder(String totalOrder) {
		this.totalOrder = totalOrder;
	}
	
}
