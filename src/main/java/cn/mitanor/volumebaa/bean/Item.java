package cn.mitanor.volumebaa.bean;

public class Item {

}
