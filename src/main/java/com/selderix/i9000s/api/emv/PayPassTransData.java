/*
 * Holds the per-transaction inputs for a contactless payment as plain int fields, each read and
 * written through its own getter and setter. The two amount setters take text and convert it to
 * int. The other setters store the value they are given unchanged.
 */
package com.selderix.i9000s.api.emv;

public class PayPassTransData {
	private int bTranstype;
	private int TransCurrCode; //交易货币
	private int iAmount;
	private int iAountBack;
	private int accountType;
	/**
	 * balanceBeforeGac and balanceAferGac both start at 100 and change only through their setters.
	 */
	private int balanceBeforeGac = 100; //start
	private int balanceAferGac = 100; //end
	/**
	 * Defaults of 1 and 2 apply until setTransCategoryCode or setTransCurrExp replaces them.
	 */
	private int transCategoryCode = 1;
	private int transCurrExp = 2;
	private int bForceInputPin = 0;
	
	public PayPassTransData() {
		accountType = 0x00; //0x00---Default|0x10---Savings|0x20---Cheque/debit|0x30---Credit
	}
	
	public int getbTranstype() {
		return bTranstype;
	}
	public int getTransCurrCode() {
		return TransCurrCode;
	}
	public int getiAmount() {
		return iAmount;
	}
	
	public int getiAountBack() {
		return iAountBack;
	}
	
	public int getAccountType() {
		return accountType;
	}
	public int getBalanceBeforeGac() {
		return balanceBeforeGac;
	}
	public int getBalanceAferGac() {
		return balanceAferGac;
	}
	public int getTransCategoryCode() {
		return transCategoryCode;
	}
	public int getTransCurrExp() {
		return transCurrExp;
	}
	
	public void setbTranstype(int bTranstype) {
		this.bTranstype = bTranstype;
	}
	
	public void setTransCurrCode(int transCurrCode) {
		TransCurrCode = transCurrCode;
	}
	
	/**
	 * A null amount becomes 0. Any other text goes through Funs.StrAmtToStr and then
	 * Integer.valueOf. If that result is not decimal int text, a NumberFormatException is thrown
	 * and the previous amount stays in place.
	 */
	public void setiAmount(String iAmount) {
		if(iAmount == null){
			this.iAmount = 0;
		}else{
			this.iAmount = Integer.valueOf(Funs.StrAmtToStr(iAmount));
		}
	}
	
	/**
	 * Converts the same way as setiAmount and handles null and parse failures the same way.
	 */
	public void setiAountBack(String iAountBack) {
		if(iAountBack == null){
			this.iAountBack = 0;
		}else{
			this.iAountBack = Integer.valueOf(Funs.StrAmtToStr(iAountBack));
		}
	}
	
	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}
	
	public void setBalanceBeforeGac(int balanceBeforeGac) {
		this.balanceBeforeGac = balanceBeforeGac;
	}
	
	public void setBalanceAferGac(int balanceAferGac) {
		this.balanceAferGac = balanceAferGac;
	}
	public void setTransCategoryCode(int transCategoryCode) {
		this.transCategoryCode = transCategoryCode;
	}
	
	public void setTransCurrExp(int transCurrExp) {
		this.transCurrExp = transCurrExp;
	}
	
	public int getbForceInputPin() {
		return bForceInputPin;
	}

	public void setbForceInputPin(int bForceInputPin) {
		this.bForceInputPin = bForceInputPin;
	}
	
}
