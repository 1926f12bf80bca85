http://localhost/case/SCases-1.2.jar
