package com.evrobex.app.model.childmodel;

/**
 * 提现状态
 */
public class WithdrawalState {
}
