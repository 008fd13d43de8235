package com.cynotec.service.dto;

import java.io.Serializable;

/**
 * 收入配置。只是listIncomeConfig的返回类型，应用不读它的内容
 */
public class IncomeDto implements Serializable {
}
